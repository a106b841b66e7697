/*
 * Makes deep copies by serializing an object to bytes and reading it back, so every object in its
 * graph must be Serializable.
 */
package si.galsavo.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class CopyUtils {

	private CopyUtils() {
	}

	public static <T> T deepCopy(T object, Class<T> objectClass) {
		if (object == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(object);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
				// The cast throws ClassCastException if the object read back is not an instance of
				// objectClass.
				return objectClass.cast(in.readObject());
			}
		} catch (IOException | ClassNotFoundException e) {
			// Serialization failures are rethrown as an unchecked IllegalStateException that names
			// the class.
			throw new IllegalStateException("Deep copy of " + objectClass.getName() + " failed", e);
		}
	}

	/**
	 * Each element is copied on its own, so an object shared by two elements becomes two separate
	 * copies. Null elements stay null.
	 */
	public static <T> List<T> deepCopyList(List<T> list, Class<T> objectClass) {
		if (list == null) {
			return null;
		}
		List<T> copy = new ArrayList<>();
		for (T item : list) {
			copy.add(deepCopy(item, objectClass));
		}
		return copy;
	}
}
