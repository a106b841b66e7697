/*
 * Replaces {Type.property} placeholders in a text with values read by reflection from entities
 * keyed by EntityType. expand scans the matches, getReplacement resolves the type code and the
 * entity, and findGetMethod finds a no-argument accessor. A placeholder that cannot be resolved is
 * left as written. The entity map is held in a field only for the length of one expand call.
 */
package si.galsavo.mmweb.uiutils.stc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringExpander {

	public interface ValueFormatter {
		public String formatValue(Object value);
	}

	/**
	 * Matches word.word inside braces, and group 1 is the text without braces, so "{Event.name}"
	 * yields "Event.name" with exactly one dot.
	 */
	private static final String REGEX_v2 = "\\{(\\w+\\.\\w+)\\}";

	private static final String[] METHOD_PREFIXES = {"get","is","has"};

	private Map<EntityType, Object> entities;

	public StringExpander() {}

	public String expand(String text, Map<EntityType, Object> entities, ValueFormatter valueFormatter) {
		if(text == null) throw new IllegalArgumentException("text");
		if(entities == null) throw new IllegalArgumentException("entities");
		if(text.trim().equals("") || !text.contains("{")) return text;
		this.entities = entities;
		Pattern p = Pattern.compile(REGEX_v2);
		Matcher m = p.matcher(text);
		StringBuffer sb = new StringBuffer(text.length());
		while (m.find()) {
			String match = m.group(1);
			String replacement = getReplacement(match, valueFormatter);
			if (replacement == null) {
				// An unresolved placeholder keeps its original text, so an unknown type code
				// leaves "{Foo.bar}" unchanged in the output.
				replacement = m.group(0);
			}
			// quoteReplacement keeps any $ or \ in an entity value from being read as a group
			// reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private String getReplacement(String match, ValueFormatter valueFormatter) {
		String[] fields = match.split("\\.");
		EntityType type = EntityType.fromString(fields[0]);
		if(type != null) {
			Object entity = entities.get(type);
			if(entity != null) {
				// fields[1] is never empty, because the pattern requires at least one word
				// character after the dot.
				Method method = findGetMethod(fields[1],  entity);
				if (method != null) {
					try {
						Object value = method.invoke(entity);
						if (value == null && valueFormatter == null) {
							return null;
						} else {
							return valueFormatter == null ? value.toString() : valueFormatter.formatValue(value);
						}
					} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
						e.printStackTrace();
						return null;
					}
				}
			}
		}
		return null;
	}

	private Method findGetMethod(String propertyName, Object entity) {
		String capitalizedPropertyName = new StringBuilder().append(Character.toUpperCase(propertyName.charAt(0)))
				.append(propertyName.substring(1)).toString();
		Method method = null;
		// Prefixes are tried in the order get, is, has, so "name" is looked up as getName, then
		// isName, then hasName. getDeclaredMethod sees only methods declared on the entity's own
		// class, not inherited ones.
		for(String prefix : METHOD_PREFIXES) {
			try {
				method = entity.getClass().getDeclaredMethod(new StringBuilder().append(prefix).append(capitalizedPropertyName).toString());
				if(method.getReturnType() != null) {
					return method;
				}
			} catch (NoSuchMethodException | SecurityException e) {
				e.printStackTrace();
			}
		}
		return method;
	}
}
