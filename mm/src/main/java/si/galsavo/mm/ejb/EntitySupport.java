/*
 * Provides static JPA helpers that work on any entity through the metamodel and reflection rather
 * than through entity-specific code. save chooses between persist and merge by whether the entity
 * has an id. checkEntry enforces a non-blank String id, a non-blank description and unique codes,
 * and checkAndSave runs it before insert or save. markDeleted soft-deletes through the first
 * status-like attribute the entity has, and activeClause builds the matching JPQL filter.
 * exportEntities and importEntities move entities as a Java-serialized collection.
 */
package si.galsavo.mm.ejb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

public final class EntitySupport {

	private EntitySupport() {
	}

	/**
	 * Reads the identifier through PersistenceUnitUtil. An entity whose id field is still unset
	 * yields null, and every other helper treats that as a new entity.
	 */
	public static Object id(EntityManager em, Object entity) {
		return entity == null ? null : em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity);
	}

	/**
	 * A new entity is persisted and the same instance is returned. A stored one is merged, and
	 * merge returns the managed copy, so callers must keep using the returned object for later
	 * changes to be tracked.
	 */
	public static <T> T save(EntityManager em, T entity) {
		if (id(em, entity) == null) {
			em.persist(entity);
			return entity;
		}
		return em.merge(entity);
	}

	/**
	 * Fails with ENTRY_ALREADY_EXISTS only when a row with the same id is already stored. An
	 * entity with a null id skips the lookup and is always persisted.
	 */
	public static <T> T insert(EntityManager em, MarinaProxy marinaProxy, T entity) throws CheckException {
		Object id = id(em, entity);
		if (id != null && em.find(entity.getClass(), id) != null) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_ALREADY_EXISTS"));
		}
		em.persist(entity);
		return entity;
	}

	/**
	 * The value's String.valueOf form must contain a non-whitespace character, so "  " fails and
	 * the number 0 passes. The message is FIELD_IS_REQUIRED, with the translated caption as its
	 * argument.
	 */
	public static void requireText(MarinaProxy marinaProxy, Object value, String captionKey) throws CheckException {
		if (value == null || String.valueOf(value).trim().isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation(captionKey)));
		}
	}

	public static void remove(EntityManager em, Class<?> entityClass, Object id) {
		Object entity = id == null ? null : em.find(entityClass, id);
		if (entity != null) {
			em.remove(entity);
		}
	}

	/**
	 * The entity is found again by id so that em.remove gets a managed instance even when the
	 * argument is detached. An entity without an id is ignored.
	 */
	public static void remove(EntityManager em, Object entity) {
		Object id = id(em, entity);
		if (id != null) {
			remove(em, entity.getClass(), id);
		}
	}

	/**
	 * The metamodel throws IllegalArgumentException for an unknown attribute or for a class that
	 * is not an entity. That exception becomes null so has, get and set can probe optional
	 * attributes.
	 */
	private static Attribute<?, ?> attribute(EntityManager em, Class<?> entityClass, String name) {
		try {
			return em.getMetamodel().entity(entityClass).getAttribute(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static boolean has(EntityManager em, Class<?> entityClass, String name) {
		return attribute(em, entityClass, name) != null;
	}

	/**
	 * Only attributes backed by a Java field are read, and any other attribute gives null.
	 * setAccessible lets private entity fields be read directly.
	 */
	public static Object get(EntityManager em, Object entity, String name) {
		Attribute<?, ?> attribute = attribute(em, entity.getClass(), name);
		if (attribute == null || !(attribute.getJavaMember() instanceof Field)) {
			return null;
		}
		try {
			Field field = (Field) attribute.getJavaMember();
			field.setAccessible(true);
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns false instead of throwing when the attribute is missing or not field-backed, or when
	 * the value does not fit the field's type (Field.set raises IllegalArgumentException).
	 */
	public static boolean set(EntityManager em, Object entity, String name, Object value) {
		Attribute<?, ?> attribute = attribute(em, entity.getClass(), name);
		if (attribute == null || !(attribute.getJavaMember() instanceof Field)) {
			return false;
		}
		try {
			Field field = (Field) attribute.getJavaMember();
			field.setAccessible(true);
			field.set(entity, value);
			return true;
		} catch (IllegalAccessException | IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * The managed copy is written first so the persistence context tracks the change. The caller's
	 * instance is updated only if that write succeeded, so both copies show the same value. An
	 * entity without an id, or not stored, is left alone.
	 */
	public static void setStatus(EntityManager em, Object entity, String property, String value) {
		Object id = id(em, entity);
		Object managed = id == null ? null : em.find(entity.getClass(), id);
		if (managed != null && set(em, managed, property, value)) {
			set(em, entity, property, value);
		}
	}

	/**
	 * Chooses the first deletion marker the entity has: a String status set to "DELETED", then
	 * deleted set to "Y", then akt or active set to "N". Only when none of these exists is the row
	 * removed outright. Both the managed and the given instance get the value.
	 */
	public static void markDeleted(EntityManager em, Object entity) {
		Object id = id(em, entity);
		Object managed = id == null ? null : em.find(entity.getClass(), id);
		if (managed == null) {
			return;
		}
		Attribute<?, ?> status = attribute(em, entity.getClass(), "status");
		if (status != null && status.getJavaType() == String.class) {
			set(em, managed, "status", "DELETED");
			set(em, entity, "status", "DELETED");
		} else if (has(em, entity.getClass(), "deleted")) {
			set(em, managed, "deleted", "Y");
			set(em, entity, "deleted", "Y");
		} else if (has(em, entity.getClass(), "akt")) {
			set(em, managed, "akt", "N");
			set(em, entity, "akt", "N");
		} else if (has(em, entity.getClass(), "active")) {
			set(em, managed, "active", "N");
			set(em, entity, "active", "N");
		} else {
			em.remove(managed);
		}
	}

	/**
	 * A null id or an id that is not found does nothing.
	 */
	public static void markDeleted(EntityManager em, Class<?> entityClass, Object id) {
		Object entity = id == null ? null : em.find(entityClass, id);
		if (entity != null) {
			markDeleted(em, entity);
		}
	}

	/**
	 * A null collection is allowed and does nothing.
	 */
	public static void markAllDeleted(EntityManager em, Collection<?> entities) {
		if (entities != null) {
			for (Object entity : entities) {
				markDeleted(em, entity);
			}
		}
	}

	/**
	 * CODES lists the attribute names checked for duplicate values. NAMES lists, in order of
	 * preference, the names of the description attribute that checkEntry requires.
	 */
	private static final String[] CODES = { "sifra", "code", "koda" };
	private static final String[] NAMES = { "opis", "naziv", "name", "description", "title" };

	/**
	 * Only an entity with a single String id must have a non-blank id. Numeric or composite ids
	 * pass without a check.
	 */
	public static void requireStringId(EntityManager em, MarinaProxy marinaProxy, Object entity) throws CheckException {
		EntityType<?> type = em.getMetamodel().entity(entity.getClass());
		if (type.hasSingleIdAttribute() && type.getIdType().getJavaType() == String.class) {
			requireText(marinaProxy, id(em, entity), "CODE_NS");
		}
	}

	/**
	 * Only the first String attribute in NAMES is required. After that, every String code
	 * attribute with a non-blank value must be unique. For example, a new entity (null id) with
	 * sifra "A" fails if any stored row has "A". Row 5 saved again with its own "A" finds only
	 * itself and passes.
	 */
	public static void checkEntry(EntityManager em, MarinaProxy marinaProxy, Object entity) throws CheckException {
		requireStringId(em, marinaProxy, entity);
		for (String name : NAMES) {
			if (has(em, entity.getClass(), name) && attribute(em, entity.getClass(), name).getJavaType() == String.class) {
				requireText(marinaProxy, get(em, entity, name), "DESCRIPTION_NS");
				break;
			}
		}
		Object id = id(em, entity);
		for (String name : CODES) {
			Attribute<?, ?> code = attribute(em, entity.getClass(), name);
			if (code == null || code.getJavaType() != String.class || code.getJavaMember() == null) {
				continue;
			}
			Object value = get(em, entity, name);
			if (value == null || String.valueOf(value).trim().isEmpty()) {
				continue;
			}
			// The attribute name comes only from the fixed CODES array, and the code value is
			// bound as a parameter.
			String entityName = em.getMetamodel().entity(entity.getClass()).getName();
			for (Object other : em.createQuery("SELECT e FROM " + entityName + " e WHERE e." + name + " = :code").setParameter("code", value)
					.getResultList()) {
				// For a new entity, any match is a duplicate. For a stored one, only rows whose id
				// differs from its own count.
				if (id == null || !id.equals(id(em, other))) {
					throw new CheckException(marinaProxy.getTranslation("VALUE_ALREADY_EXISTS", String.valueOf(value)));
				}
			}
		}
	}

	/**
	 * When insert is TRUE, insert is used, which refuses an id that is already stored. When it is
	 * null or FALSE, save is used and decides between persist and merge.
	 */
	public static <T> T checkAndSave(EntityManager em, MarinaProxy marinaProxy, T entity, Boolean insert) throws CheckException {
		checkEntry(em, marinaProxy, entity);
		return Boolean.TRUE.equals(insert) ? insert(em, marinaProxy, entity) : save(em, entity);
	}

	/**
	 * Returns a fragment that starts with " AND ", so it must follow an existing WHERE. A null
	 * status counts as active, while akt or active must equal 'Y'. An entity with none of these
	 * attributes gets "".
	 */
	public static String activeClause(EntityManager em, Class<?> entityClass, String alias) {
		Attribute<?, ?> status = attribute(em, entityClass, "status");
		if (status != null && status.getJavaType() == String.class) {
			return " AND (" + alias + ".status IS NULL OR " + alias + ".status <> 'DELETED')";
		}
		for (String name : new String[] { "akt", "active" }) {
			if (has(em, entityClass, name)) {
				return " AND " + alias + "." + name + " = 'Y'";
			}
		}
		return "";
	}

	/**
	 * The "WHERE 1 = 1" lets activeClause's fragment be appended as is. Results are sorted by the
	 * id attribute only when the entity has a single id, and come unordered otherwise.
	 */
	public static <T> List<T> all(EntityManager em, Class<T> entityClass, boolean active) {
		String entityName = em.getMetamodel().entity(entityClass).getName();
		EntityType<T> type = em.getMetamodel().entity(entityClass);
		String order = type.hasSingleIdAttribute() ? " ORDER BY e." + type.getId(type.getIdType().getJavaType()).getName() : "";
		return em.createQuery("SELECT e FROM " + entityName + " e WHERE 1 = 1" + (active ? activeClause(em, entityClass, "e") : "") + order,
				entityClass).getResultList();
	}

	/**
	 * An empty or null selection fails with NO_ENTRIES_SELECTED. Ids that no longer exist are
	 * skipped. The remaining entities are serialized as one ArrayList, and an IOException's
	 * message becomes the CheckException text.
	 */
	public static <T> byte[] exportEntities(EntityManager em, MarinaProxy marinaProxy, Class<T> entityClass, List<Long> ids) throws CheckException {
		if (ids == null || ids.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("NO_ENTRIES_SELECTED"));
		}
		ArrayList<T> entities = new ArrayList<>();
		for (Long id : ids) {
			T entity = em.find(entityClass, id);
			if (entity != null) {
				entities.add(entity);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(entities);
		} catch (IOException e) {
			throw new CheckException(e.getMessage());
		}
		return bytes.toByteArray();
	}

	/**
	 * Reads one serialized object from the file and persists each element of the entity class as a
	 * new row. It returns how many were persisted, so a collection of three with one element of
	 * another class returns 2.
	 */
	public static <T> int importEntities(EntityManager em, MarinaProxy marinaProxy, Class<T> entityClass, File file) throws CheckException {
		Object read;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Class resolution is limited to names starting with "java." or "si.galsavo.", or
				// array descriptors starting with "[". Any other class stops the read with
				// InvalidClassException, which is reported as INVALID_IMPORT_FILE.
				if (!desc.getName().startsWith("java.") && !desc.getName().startsWith("si.galsavo.") && !desc.getName().startsWith("[")) {
					throw new InvalidClassException(desc.getName());
				}
				return super.resolveClass(desc);
			}
		}) {
			read = in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_IMPORT_FILE"));
		}
		// The top-level object must be a Collection. Anything else is rejected the same way as an
		// unreadable file.
		if (!(read instanceof Collection)) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_IMPORT_FILE"));
		}
		EntityType<T> type = em.getMetamodel().entity(entityClass);
		Attribute<?, ?> id = type.getId(type.getIdType().getJavaType());
		int count = 0;
		for (Object entity : (Collection<?>) read) {
			if (entityClass.isInstance(entity)) {
				set(em, entity, id.getName(), null);
				// The id is cleared just before persist so that an element never keeps the id of
				// the row it was exported from.
				em.persist(entity);
				count++;
			}
		}
		return count;
	}
}
