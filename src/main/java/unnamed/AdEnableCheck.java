package unnamed;

public interface AdEnableCheck extends ConstantDescriptor{

    /**
     * 广告是否开启
     *
     * @return true-打开 false-关闭
     */
    boolean isEnabled();
}
