/*
 * Finds the server log file: the mm.server.log system property if it is set, otherwise
 * logs/server.log under the instance root property or, failing that, under the working directory.
 */
package si.galsavo.mm.util;

import java.io.File;

public final class ConfigUtils {

	private ConfigUtils() {
	}

	public static File getServerLog() {
		String path = System.getProperty("mm.server.log");
		if (path == null || path.isEmpty()) {
			String instanceRoot = System.getProperty("com.sun.aas.instanceRoot", System.getProperty("user.dir"));
			path = instanceRoot + File.separator + "logs" + File.separator + "server.log";
		}
		return new File(path);
	}
}
