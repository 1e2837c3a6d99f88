/*
 * Tracks device orientation as a 3x3 rotation matrix with a Kalman-style predict and correct
 * cycle. onSensorUpdate turns the angular rate oabs into a step rotation over the measured
 * interval, applies it and grows the covariance processNoise. The first onAccelerometer call seeds
 * orientation from gravity and the measured vector and sets ready; later calls correct orientation
 * and covariance from the residual between predicted and measured direction. computeTransform
 * extrapolates by the last rate and returns a column-major 4x4 array.
 */
package unnamed;

/**
 * Kalman Estimator
 */
public class MotionEstimator {
    private long lastTimestamp;   // ns, timestamp of the last onSensorUpdate call

    private int sampleCount;
    private float smoothedDt;
    private boolean ready;
    private boolean hasStarted;

    /**
     * Shared output of toGlMatrix, so the array computeTransform returns is overwritten by its
     * next call.
     */
    private double[] matrixBuffer = new double[16];
    private Matrix3 orientation = new Matrix3();
    private Matrix3 prevOrientation = new Matrix3();
    /**
     * Covariance P: 25 on the diagonal after reset, increased on each gyro step, replaced by (I -
     * K*H)*P on each correction, and rotated by correctOrientation.
     */
    private Matrix3 processNoise = new Matrix3();
    private Matrix3 measurementNoise = new Matrix3();
    private Matrix3 gyroNoise = new Matrix3();
    private Matrix3 adaptiveNoise = new Matrix3();
    private Matrix3 gainMatrix = new Matrix3();
    private Matrix3 jacobian = new Matrix3();
    private Matrix3 predictedCovariance = new Matrix3();
    private Vector3 accelBias = new Vector3();
    private Vector3 gyroBias = new Vector3();
    private Vector3 tiltVector = new Vector3();
    private Vector3 velocity = new Vector3();
    private Vector3 position = new Vector3();
    private Vector3 gravity = new Vector3();
    private Vector3 upAxis = new Vector3();
    private final Vector3 lastGyro = new Vector3();
    private double lastInput = 0.0;
    private double smoothedInput = 0.0;
    private boolean hasFirstSample = false;
    private boolean useMeasuredDt = true;


    private Matrix3 tempMatrixA = new Matrix3();
    private Matrix3 tempMatrixB = new Matrix3();
    private Vector3 tempVector = new Vector3();
    private Matrix3 tempMatrixC = new Matrix3();
    private Matrix3 tempMatrixD = new Matrix3();
    private Matrix3 tempMatrixE = new Matrix3();
    private Matrix3 tempMatrixF = new Matrix3();
    private Matrix3 tempMatrixG = new Matrix3();
    private Matrix3 tempVectorA = new Matrix3();
    private Matrix3 tempVectorB = new Matrix3();
    private Matrix3 tempVectorC = new Matrix3();
    private Vector3 tempVecD = new Vector3();
    private Vector3 tempVecE = new Vector3();
    private Vector3 tempVecF = new Vector3();
    private Vector3 tempVecG = new Vector3();
    private Vector3 tempVecH = new Vector3();
    private Vector3 tempVecI = new Vector3();
    private Vector3 tempVecJ = new Vector3();
    private Vector3 tempVecK = new Vector3();
    private Matrix3 tempMatrixH = new Matrix3();
    private Matrix3 tempMatrixI = new Matrix3();
    private Matrix3 tempMatrixJ = new Matrix3();
    private Matrix3 tempMatrixK = new Matrix3();
    private Matrix3 tempMatrixL = new Matrix3();
    private Matrix3 tempMatrixM = new Matrix3();
    private Matrix3 tempMatrixN = new Matrix3();
    private Matrix3 tempMatrixO = new Matrix3();
    private Matrix3 tempMatrixP = new Matrix3();
    private StateEstimator stateEstimator = new StateEstimator();

    public MotionEstimator() {
        reset();
    }

    private void updateDt(float dt) {
        if (!hasFirstSample) {
            smoothedDt       = dt;
            sampleCount      = 1;
            hasFirstSample   = true;
        } else {
            // Exponential average weighting the old value 0.95; e.g. 0.01 s then 0.02 s gives
            // 0.0095 + 0.001 = 0.0105 s.
            smoothedDt = smoothedDt * 0.95f + dt * 0.050000012f;
            if (++sampleCount > 10.0f)
                useMeasuredDt = true;
        }
    }


    /**
     * Residual between predicted and measured direction: the matrix applied to gravity is related
     * to the measured vector in gyroBias by rotationBetween, and toRotationVector flattens that
     * rotation into the output 3-vector.
     */
    private void applyRotation(Matrix3 matrix3, Vector3 vector3) {

        Matrix3.multiplyVector(matrix3, gravity, tiltVector);

        stateEstimator.rotationBetween(tiltVector, gyroBias, tempMatrixO);

        stateEstimator.toRotationVector(tempMatrixO, vector3);
    }

    /**
     * Element (i, j) goes to index j*4+i, column-major with the 3x3 in the upper-left; e.g. (0, 1)
     * lands at 4, and the rest is zero except index 15, which is 1.
     */
    private double[] toGlMatrix(Matrix3 m) {
        for (int i = 0; i < 3; ++i)
            for (int j = 0; j < 3; ++j)
                matrixBuffer[j * 4 + i] = m.get(i, j);

        matrixBuffer[3] = matrixBuffer[7] = matrixBuffer[11] =
        matrixBuffer[12] = matrixBuffer[13] = matrixBuffer[14] = 0.0;
        matrixBuffer[15] = 1.0;
        return matrixBuffer;
    }

    private void updateFilter(double input) {
        double diff = Math.abs(input - lastInput);
        lastInput = input;
        smoothedInput = 0.5 * diff + 0.50 * smoothedInput;

        // No change gives t = 0.75 and variance 0.5625, the reset value; a smoothed change of 0.15
        // or more hits the cap of 7, variance 49, which weakens the correction.
        double t = Math.min(7.0, smoothedInput / 0.15 * 6.25 + 0.75);

        adaptiveNoise.setDiagonal( t * t);
    }

    /**
     * Computes P = R*P*R^T with R the step rotation in prevOrientation; resetting R to identity
     * makes a later call without a new step leave P unchanged.
     */
    private void correctOrientation() {
        prevOrientation.transpose(tempMatrixM);
        Matrix3.multiply(processNoise, tempMatrixM, tempMatrixN);
        Matrix3.multiply(prevOrientation, tempMatrixN, processNoise);
        prevOrientation.setIdentity();
    }


    public boolean isReady() {
        return ready;
    }


    /**
     * A lastTimestamp of 0 makes the next onSensorUpdate only record its time; the dt average,
     * input smoothing and lastGyro are not cleared here.
     */
    public synchronized void reset() {
        lastTimestamp = 0L;
        
        orientation.setIdentity();
        prevOrientation.setIdentity();
        
        processNoise.setZero();
        processNoise.setDiagonal(25.0);
        
        measurementNoise.setZero();
        measurementNoise.setDiagonal(1.0);
        
        gyroNoise.setZero();
        gyroNoise.setDiagonal(0.0625);
        
        adaptiveNoise.setZero();
        adaptiveNoise.setDiagonal(0.5625);
        
        gainMatrix.setZero();
        jacobian.setZero();
        predictedCovariance.setZero();
        
        accelBias.setZero();
        gyroBias.setZero();
        tiltVector.setZero();
        velocity.setZero();
        position.setZero();
        gravity.set(0.0, 0.0, 9.81);
        upAxis.set(0.0, 1.0, 0.0);
        
        ready = false;
        hasStarted = false;
    }

    public synchronized void onSensorUpdate(Vector3 oabs, long nowNanos) {
        if (lastTimestamp != 0L) {
            float measuredDt = (float) (nowNanos - lastTimestamp) * 1e-09f;

            // Intervals over 40 ms are replaced by the running average, or by 0.01 s if
            // useMeasuredDt is false, and stay out of that average.
            if (measuredDt > 0.04f) {
                if (useMeasuredDt)
                    measuredDt = smoothedDt;
                else
                    measuredDt = 0.01f;
            } else {
                updateDt(measuredDt);
            }

            velocity.copyFrom(oabs);
            // The negated rate times dt is the step's rotation vector; e.g. 2 rad/s for 0.01 s
            // gives a 0.02 rad step.
            velocity.scale(-measuredDt);
            
            MatrixMath.rotationVectorToMatrix(velocity, prevOrientation);
            tempMatrixD.copyFrom(orientation);
            Matrix3.multiply(prevOrientation, orientation, tempMatrixD);
            orientation.copyFrom(tempMatrixD);

            correctOrientation();

            tempMatrixE.copyFrom(measurementNoise);
            // With the reset diagonal of 1 and dt of 0.01 s this adds 1e-4 to each diagonal entry
            // of P.
            tempMatrixE.scale(measuredDt * measuredDt);
            processNoise.addInPlace(tempMatrixE);
        }
        lastTimestamp = nowNanos;
        lastGyro.copyFrom(oabs);
    }


    /**
     * Reads orientation without changing it, applying the last rate over elapsedSeconds on the
     * left.
     */
    public double[] computeTransform(double elapsedSeconds) {

        Vector3 vector3 = tempVector;
        vector3.copyFrom(lastGyro);
        vector3.scale(-elapsedSeconds);

        Matrix3 MatrixK = tempMatrixA;
        MatrixMath.rotationVectorToMatrix(vector3, MatrixK);

        Matrix3 Matrixj = tempMatrixB;
        Matrix3.multiply(MatrixK, orientation, Matrixj);

        return toGlMatrix(Matrixj);
    }

    public synchronized void onAccelerometer(Vector3 rawAccel, long timestampNanos) {

        gyroBias.copyFrom(rawAccel);

        updateFilter(gyroBias.length());

        if (ready) {
            applyRotation(orientation, accelBias);

            // numerical Jacobian of the predicted measurement
            for (int i = 0; i < 3; ++i) {
                // Column i is (residual - perturbed residual) times 1e7 for a 1e-7 rad turn about
                // axis i applied ahead of orientation.
                tempVecF.setZero();
                tempVecF.setComponent( i, 1e-7);
                MatrixMath.rotationVectorToMatrix(tempVecF, tempMatrixF);
                Matrix3.multiply(tempMatrixF, orientation, tempMatrixG);
                applyRotation(tempMatrixG, tempVecD);
                Vector3.subtract(accelBias, tempVecD, tempVecE);
                tempVecE.scale(1e7);
                jacobian.setColumn(i, tempVecE);
            }

            jacobian.transpose(tempVectorA);
            Matrix3.multiply(processNoise, tempVectorA, tempVectorB);
            Matrix3.multiply(jacobian, tempVectorB, tempVectorC);
            // gainMatrix receives S = H*P*H^T + adaptiveNoise, with H the jacobian.
            Matrix3.add(tempVectorC, adaptiveNoise, gainMatrix);

            gainMatrix.invert(tempVectorA);
            jacobian.transpose(tempVectorB);
            Matrix3.multiply(tempVectorB, tempVectorA, tempVectorC);
            // predictedCovariance receives the gain K = P*H^T*S^-1, and position below receives
            // the correction K*residual.
            Matrix3.multiply(processNoise, tempVectorC, predictedCovariance);

            Matrix3.multiplyVector(predictedCovariance, accelBias, position);

            Matrix3.multiply(predictedCovariance, jacobian, tempVectorA);
            tempVectorB.setIdentity();
            tempVectorB.subtractInPlace(tempVectorA);
            Matrix3.multiply(tempVectorB, processNoise, tempVectorA);
            processNoise.copyFrom(tempVectorA);

            MatrixMath.rotationVectorToMatrix(position, prevOrientation);
            // The correction is applied on the left like the gyro step, and correctOrientation
            // then rotates P by it.
            Matrix3.multiply(prevOrientation, orientation, orientation);

            correctOrientation();
        } else {
            // Seeds orientation directly from gravity and the measured vector instead of
            // correcting it.
            stateEstimator.rotationBetween(gravity, gyroBias, orientation);
            ready = true;
        }
    }


}
