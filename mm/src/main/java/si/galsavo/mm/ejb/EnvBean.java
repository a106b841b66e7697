package si.galsavo.mm.ejb;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The running build's environment: its version, from the build's env.properties. */
public class EnvBean {

	public static final String version = readVersion();

	private static String readVersion() {
		Properties properties = new Properties();
		// The name has no leading slash, so it is resolved in this class's package. A missing or
		// unreadable file gives an empty version.
		try (InputStream in = EnvBean.class.getResourceAsStream("env.properties")) {
			if (in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			// no version
		}
		return properties.getProperty("version", "");
	}
}
