/*
 * Static helpers shared by the EJBs for checks and naming. required and unique throw
 * CheckException with translated messages. buildName fills {property} tags from getters found by
 * reflection, the same lookup requiredFormFields uses. idHash and idFromHash encode an id together
 * with a digest suffix and verify it. fillDataSources loads entity lists for form getters
 * annotated with FormProperties, limited to one owner when the entity has the owner attribute.
 */
package si.galsavo.mm.ejb;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

final class EjbChecks {

	/**
	 * Matches {word}; group 1 is the property name.
	 */
	private static final Pattern TAG = Pattern.compile("\\{(\\w+)\\}");

	private EjbChecks() {
	}

	static void required(MarinaProxy marinaProxy, Object value, String captionKey) throws CheckException {
		// Only null, blank strings and empty collections count as missing; values such as 0 or an
		// empty array pass.
		if (value == null || (value instanceof String && ((String) value).trim().isEmpty())
				|| (value instanceof Collection && ((Collection<?>) value).isEmpty())) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation(captionKey)));
		}
	}

	/** The fields the form's properties mark required and visible must be filled. */
	static void requiredFormFields(MarinaProxy marinaProxy, Object bean, List<FormFieldProperty> formFieldProperties) throws CheckException {
		// A null list means nothing to check. The property must be flagged both required and
		// visible. A blank property name yields null, so the check fails.
		for (FormFieldProperty property : formFieldProperties == null ? Collections.<FormFieldProperty>emptyList() : formFieldProperties) {
			if (StringUtils.getBoolFromEngStr(property.getRequired()) && StringUtils.getBoolFromEngStr(property.getVisible()) && property.getPropertyName() != null) {
				Object value = bean == null || property.getPropertyName().isEmpty() ? null : propertyValue(bean, property.getPropertyName());
				required(marinaProxy, value, property.getCaptionKey());
			}
		}
	}

	static void unique(MarinaProxy marinaProxy, List<?> othersWithSameValue, String captionKey) throws CheckException {
		// Any element in the list counts as a clash, so callers must exclude the row being saved.
		if (!othersWithSameValue.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("VALUE_ALREADY_EXISTS", marinaProxy.getTranslation(captionKey)));
		}
	}

	static <T> T first(List<T> list) {
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	static String buildName(Object bean, String instruction) {
		// Same as the varargs form with the arguments swapped.
		return buildName(instruction, bean);
	}

	/**
	 * For each tag, the first bean whose getter returns non-null supplies the text; otherwise the
	 * tag becomes empty. quoteReplacement keeps $ and \ literal. Collapsing whitespace removes
	 * gaps left by empty tags, so "{a} {b} {c}" with b null gives "A C".
	 */
	static String buildName(String instruction, Object... beans) {
		Matcher matcher = TAG.matcher(instruction);
		StringBuffer name = new StringBuffer();
		while (matcher.find()) {
			Object value = null;
			for (int i = 0; value == null && i < beans.length; i++) {
				value = beans[i] == null ? null : propertyValue(beans[i], matcher.group(1));
			}
			matcher.appendReplacement(name, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
		}
		matcher.appendTail(name);
		return name.toString().trim().replaceAll("\\s+", " ");
	}

	private static Object propertyValue(Object bean, String property) {
		// Tries the public getX and then isX. Any reflective failure, including an exception
		// thrown inside the getter, moves on to the next prefix, and the result is null if neither
		// works.
		String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				Method getter = bean.getClass().getMethod(prefix + suffix);
				return getter.invoke(bean);
			} catch (ReflectiveOperationException e) {
				continue;
			}
		}
		return null;
	}

	static String idHash(String kind, Long id) {
		// The id goes out in base 36, then a dash, then 16 hex digits of SHA-256 over "kind:id".
		// Mixing in kind makes the same id hash differently per kind; id 35 gives "z-" plus the
		// digest.
		return id == null ? null : Long.toString(id, 36) + "-" + digest(kind + ":" + id);
	}

	static Long idFromHash(String kind, String hash) {
		// Parses the text before the first dash and accepts it only if re-encoding reproduces the
		// whole string, so a wrong kind or an altered suffix gives null.
		if (hash == null || hash.indexOf('-') < 1) {
			return null;
		}
		try {
			Long id = Long.valueOf(hash.substring(0, hash.indexOf('-')), 36);
			return hash.equals(idHash(kind, id)) ? id : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String digest(String text) {
		try {
			byte[] bytes = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			// %064x pads with leading zeros to 64 digits before the first 16 are taken.
			return String.format("%064x", new BigInteger(1, bytes)).substring(0, 16);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static void fillDataSources(EntityManager em, Class<?> formClass, Map<String, ListDataSource<?>> dataSourceMap, String ownerAttribute, Long ownerId) {
		for (Method getter : formClass.getMethods()) {
			FormProperties formProperties = getter.getAnnotation(FormProperties.class);
			// The property name is the getter name without get or is, with its first letter
			// lower-cased.
			String name = getter.getName().startsWith("get") ? getter.getName().substring(3) : getter.getName().startsWith("is") ? getter.getName().substring(2) : "";
			if (formProperties == null || formProperties.beanClass() == Object.class || name.isEmpty()) {
				continue;
			}
			String property = Character.toLowerCase(name.charAt(0)) + name.substring(1);
			// Existing map entries are kept, and bean classes that are not entities are skipped.
			if (!dataSourceMap.containsKey(property) && isEntity(em, formProperties.beanClass())) {
				dataSourceMap.put(property, new ListDataSource<>(allEntries(em, formProperties.beanClass(), ownerAttribute, ownerId), formProperties.beanClass()));
			}
		}
	}

	private static boolean isEntity(EntityManager em, Class<?> type) {
		try {
			// Metamodel.entity throws IllegalArgumentException for non-entity classes.
			return em.getMetamodel().entity(type) != null;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private static <T> List<T> allEntries(EntityManager em, Class<T> type, String ownerAttribute, Long ownerId) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<T> query = cb.createQuery(type);
		Root<T> root = query.from(type);
		query.select(root);
		// The owner filter applies only when the entity has a singular attribute with that name;
		// otherwise every row is loaded.
		boolean ownedByOwner = em.getMetamodel().entity(type).getSingularAttributes().stream().anyMatch(a -> a.getName().equals(ownerAttribute));
		if (ownedByOwner) {
			// With a null ownerId the always-false disjunction returns no rows.
			query.where(ownerId == null ? cb.disjunction() : cb.equal(root.get(ownerAttribute), ownerId));
		}
		return em.createQuery(query).getResultList();
	}
}
