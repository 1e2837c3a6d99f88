/*
 * Computes 3×3 rotation matrices and axis-angle vectors with Vector3 and Matrix3.
 * rotationBetweenVectors builds the rotation that turns one direction onto another by placing an
 * orthonormal frame around each vector and composing the two frames. matrixToAxisAngle turns a
 * rotation matrix back into its axis scaled by the angle in radians. All intermediate vectors and
 * matrices are reused instance fields, so one instance must not serve several threads at once.
 */
package unnamed;

public class RotationSolver {
   private Vector3 crossVec = new Vector3();
   private Vector3 normal = new Vector3();
   private Vector3 startDir = new Vector3();
   private Vector3 endDir = new Vector3();
   private Vector3 tmpAxis = new Vector3();
   private Matrix3 frameFrom = new Matrix3();
   private Matrix3 frameTo = new Matrix3();
   private Vector3 tmpVec = new Vector3();
   private Vector3 rotVec = new Vector3();

   /**
    * Fills out with I + skewScale·K + symmetricScale·K², where K is the cross-product matrix of
    * axis; for an axis of length θ, skewScale = sin θ/θ and symmetricScale = (1−cos θ)/θ² give the
    * Rodrigues rotation.
    */
   private static void axisAngleToMatrix(Vector3 axis, double skewScale, double symmetricScale, Matrix3 out) {
      double xx = axis.x * axis.x;
      double yy = axis.y * axis.y;
      double zz = axis.z * axis.z;
      out.set(0, 0, 1.0D - (yy + zz) * symmetricScale);
      out.set(1, 1, 1.0D - (zz + xx) * symmetricScale);
      out.set(2, 2, 1.0D - (xx + yy) * symmetricScale);
      double skew = axis.z * skewScale;
      double symmetric = axis.x * axis.y * symmetricScale;
      out.set(0, 1, symmetric - skew);
      out.set(1, 0, symmetric + skew);
      skew = axis.y * skewScale;
      symmetric = axis.x * axis.z * symmetricScale;
      out.set(0, 2, symmetric + skew);
      out.set(2, 0, symmetric - skew);
      skewScale = skewScale * axis.x;
      symmetricScale *= axis.y * axis.z;
      out.set(1, 2, symmetricScale - skewScale);
      out.set(2, 1, symmetricScale + skewScale);
   }

   // Builds a half-turn rotation about the given axis.
   private void rotationFromAxis(Vector3 axis, Matrix3 out) {
      this.rotVec.copyFrom(axis);
      this.rotVec.scale(3.141592653589793D / this.rotVec.length());
      axisAngleToMatrix(this.rotVec, 0.0D, 0.20264236728467558D, out);
   }

   /**
    * Expects matrix to be a proper rotation; result receives the axis scaled by the angle.
    */
   public void matrixToAxisAngle(Matrix3 matrix, Vector3 result) {
      // The trace equals 1 + 2cos θ, so this recovers cos θ; the identity gives (3−1)/2 = 1.
      double cosAngle = (matrix.get(0, 0) + matrix.get(1, 1) + matrix.get(2, 2) - 1.0D) * 0.5D;
      // The antisymmetric part equals sin θ times the unit axis, so its length is sin θ.
      result.set((matrix.get(2, 1) - matrix.get(1, 2)) / 2.0D, (matrix.get(0, 2) - matrix.get(2, 0)) / 2.0D, (matrix.get(1, 0) - matrix.get(0, 1)) / 2.0D);
      double sinAngle = result.length();
      double angle;
      double divisor;
      // Above cos 45° asin of the sine is used, and between ±cos 45° acos is used; below −cos 45°
      // sin θ is too small to give a reliable axis.
      if (cosAngle > 0.7071067811865476D) {
         divisor = sinAngle;
         // Zero sine at a small angle means no rotation, and result is left as the zero vector.
         if (!(sinAngle > 0.0D)) {
            return;
         }

         angle = Math.asin(sinAngle);
      } else {
         if (!(cosAngle > -0.7071067811865476D)) {
            // Near a half turn the axis is taken from the symmetric part of the matrix.
            double obtuseAngle = 3.141592653589793D - Math.asin(sinAngle);
            // The diagonal minus cos θ equals (1−cos θ)·n_i², so the largest of dx, dy and dz
            // picks the best-conditioned row of the symmetric part to read the axis from.
            double dx = matrix.get(0, 0) - cosAngle;
            double dy = matrix.get(1, 1) - cosAngle;
            double dz = matrix.get(2, 2) - cosAngle;
            Vector3 axis = this.tmpVec;
            double dxSquared = dx * dx;
            double dySquared = dy * dy;
            double dzSquared = dz * dz;
            if (dxSquared > dySquared && dxSquared > dzSquared) {
               axis.set(dx, (matrix.get(1, 0) + matrix.get(0, 1)) / 2.0D, (matrix.get(0, 2) + matrix.get(2, 0)) / 2.0D);
            } else if (dySquared > dzSquared) {
               axis.set((matrix.get(1, 0) + matrix.get(0, 1)) / 2.0D, dy, (matrix.get(2, 1) + matrix.get(1, 2)) / 2.0D);
            } else {
               axis.set((matrix.get(0, 2) + matrix.get(2, 0)) / 2.0D, (matrix.get(2, 1) + matrix.get(1, 2)) / 2.0D, dz);
            }

            // The symmetric part fixes the axis only up to sign; aligning it with the
            // antisymmetric vector keeps the sign consistent with sin θ.
            if (Vector3.dot(axis, result) < 0.0D) {
               axis.scale(-1.0D);
            }

            axis.normalize();
            axis.scale(obtuseAngle);
            result.copyFrom(axis);
            return;
         }

         angle = Math.acos(cosAngle);
         divisor = sinAngle;
      }

      // Turns sin θ·axis into θ·axis; a 90° turn about z gives cos 0, acos π/2, sine 1, so (0,0,1)
      // becomes (0,0,π/2).
      result.scale(angle / divisor);
   }

   public void rotationBetweenVectors(Vector3 from, Vector3 to, Matrix3 out) {
      // The cross product's length is |from||to|·sin of the angle between them, so zero means
      // parallel, antiparallel or a zero input.
      Vector3.cross(from, to, this.normal);
      if (this.normal.length() == 0.0D) {
         // The same direction needs no rotation; opposite directions need a half turn about some
         // axis perpendicular to from.
         if (Vector3.dot(from, to) >= 0.0D) {
            out.setIdentity();
            return;
         }

         Vector3 axis = this.tmpAxis;
         Vector3.orthogonal(from, axis);
         this.rotationFromAxis(axis, out);
      } else {
         // Working on copies leaves from and to unchanged when normalizing.
         this.startDir.copyFrom(from);
         this.endDir.copyFrom(to);
         this.normal.normalize();
         this.startDir.normalize();
         this.endDir.normalize();
         Matrix3 fromFrame = this.frameFrom;
         // Each frame is (direction, shared normal, normal × direction), an orthonormal basis, so
         // the shared normal stays fixed under the rotation.
         fromFrame.setColumn(0, this.startDir);
         fromFrame.setColumn(1, this.normal);
         Vector3.cross(this.normal, this.startDir, this.crossVec);
         fromFrame.setColumn(2, this.crossVec);
         Matrix3 toFrame = this.frameTo;
         toFrame.setColumn(0, this.endDir);
         toFrame.setColumn(1, this.normal);
         Vector3.cross(this.normal, this.endDir, this.crossVec);
         toFrame.setColumn(2, this.crossVec);
         // For an orthonormal frame the transpose is the inverse, so out = toFrame·fromFrameᵀ maps
         // startDir onto endDir.
         fromFrame.transpose();
         Matrix3.multiply(toFrame, fromFrame, out);
      }
   }
}
