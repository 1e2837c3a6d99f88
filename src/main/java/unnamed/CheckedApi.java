package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 空接口，标注了 {@link CheckReturnValue} 和 {@link ParametersAreNonnullByDefault}。
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public interface CheckedApi {}
