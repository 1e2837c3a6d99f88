package unnamed;

/**
 * @param <T> 被包装的值类型
 */
public abstract class WrapperBase<T> extends CompileTimeValue<T> {
	/**
	 * @param metadata 被包装的值
	 */
	public WrapperBase(T metadata) {
		super( metadata );
	}
}
