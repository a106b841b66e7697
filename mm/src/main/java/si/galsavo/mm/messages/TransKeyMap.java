/*
 * Builds a sorted list of every translation key found in all copies of one properties resource on
 * the class path. Each key is paired with a label made of the key and its text.
 */
package si.galsavo.mm.messages;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import si.galsavo.common.data.NameValueData;

public final class TransKeyMap {

	private static final String RESOURCE = "si/galsavo/common/messages/translations.properties";

	private TransKeyMap() {
	}

	public static List<NameValueData> getAllMappings() {
		Map<String, String> texts = new TreeMap<>();
		try {
			Enumeration<URL> urls = TransKeyMap.class.getClassLoader().getResources(RESOURCE);
			while (urls.hasMoreElements()) {
				Properties properties = new Properties();
				try (InputStream in = urls.nextElement().openStream()) {
					properties.load(in);
				}
				for (String key : properties.stringPropertyNames()) {
					// putIfAbsent keeps the text from the first resource found for a key, so later
					// copies cannot override it. The TreeMap sorts the keys, and a read failure
					// becomes an unchecked exception.
					texts.putIfAbsent(key, properties.getProperty(key));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + RESOURCE, e);
		}
		List<NameValueData> mappings = new ArrayList<>();
		for (Map.Entry<String, String> entry : texts.entrySet()) {
			mappings.add(new NameValueData<>(entry.getKey() + " - " + entry.getValue(), entry.getKey()));
		}
		return mappings;
	}
}
