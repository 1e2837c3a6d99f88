/*
 * Value type for a runtime permission result: its name, whether it was granted, and whether a
 * rationale should be shown. The list constructor uses RxJava to fold several results into one,
 * blocking on the calling thread until each fold finishes. Names are joined with ", ", granted is
 * true only if every result was granted, and the rationale flag is set if any result asks for one.
 * equals and hashCode compare all three fields.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.util.List;

public class Permission {

	public final String name;
	
	public final boolean granted;
	
	public final boolean shouldShowRequestPermissionRationale;
	
	public Permission(String permName, boolean permGranted) {
		this(permName, permGranted, false);
	}
	
	public Permission(String permName, boolean permGranted, boolean shouldShowRationale) {
		this.name = permName;
		this.granted = permGranted;
		this.shouldShowRequestPermissionRationale = shouldShowRationale;
	}
	
	/**
	 * Example: ("A", granted, no rationale) and ("B", denied, rationale) combine into "A, B",
	 * denied, rationale. An empty list gives an empty name, granted true and rationale false.
	 */
	public Permission(List<Permission> permissions) {
		this.name = joinNames(permissions);
		this.granted = allGranted(permissions);
		this.shouldShowRequestPermissionRationale = anyShouldShowRationale(permissions);
	}
	
	private Boolean allGranted(List<Permission> permissions) {
		return Observable.fromIterable(permissions)
				.all(new io.reactivex.functions.Predicate<Permission>() {
					@Override
					public boolean test(Permission permission) throws Exception {
						return permission.granted;
					}
				})
				.blockingGet();
	}
	
	private String joinNames(List<Permission> permissions) {
		return Observable.fromIterable(permissions)
				.map(new Function<Permission, String>() {
					@Override
					public String apply(Permission permission) throws Exception {
						return permission.name;
					}
				})
				.collectInto(new StringBuilder(), new BiConsumer<StringBuilder, String>() {
					@Override
					public void accept(StringBuilder builder, String name)
							throws Exception {
						// The separator depends on the builder's length, so an empty first name
						// adds no separator before the second name.
						if (builder.length() == 0) {
							builder.append(name);
						} else {
							builder.append(", ").append(name);
						}
					}
				})
				.blockingGet()
				.toString();
	}
	
	private Boolean anyShouldShowRationale(List<Permission> permissions) {
		return Observable.fromIterable(permissions)
				.any(new io.reactivex.functions.Predicate<Permission>() {
					@Override
					public boolean test(Permission permission) throws Exception {
						return permission.shouldShowRequestPermissionRationale;
					}
				})
				.blockingGet();
	}
	
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Permission that = (Permission) o;

		if (granted != that.granted) return false;
		if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
			return false;
		// name is dereferenced here and in hashCode, so a null name throws NullPointerException.
		return name.equals(that.name);

	}

	@Override
	public int hashCode() {
		int result = name.hashCode();
		result = 31 * result + (granted ? 1 : 0);
		result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "Permission{" +
				"name='" + name + '\'' +
				", granted=" + granted +
				", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
				'}';
	}
}
