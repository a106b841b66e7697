/*
 * Generic entity helpers: lookup by id with conversion of the id to the entity's key type, the
 * shared filter list and count, merge, and the database's current time in several Java forms. The
 * time methods build on each other, each later form derived from getCurrentDBDate.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.metamodel.EntityType;

import si.galsavo.mm.ejb.stc.STCUtilEJB;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class UtilsEJB extends BaseEJB {

	@EJB
	STCUtilEJB stcUtil;

	/**
	 * A null id returns null; for the four entities below a String id is matched against a code
	 * column instead of the key, returning the first row or null.
	 */
	public <T> T findEntity(Class<T> entityClass, Object id) {
		if (id == null) {
			return null;
		}
		if (entityClass == Nuser.class && id instanceof String) {
			List<T> users = em.createQuery("SELECT n FROM Nuser n WHERE n.nuser = :nuser", entityClass)
					.setParameter("nuser", id).getResultList();
			return users.isEmpty() ? null : users.get(0);
		}
		if (entityClass == PrintModuli.class && id instanceof String) {
			List<T> modules = em.createQuery("SELECT p FROM PrintModuli p WHERE p.moduleId = :moduleId", entityClass)
					.setParameter("moduleId", id).getResultList();
			return modules.isEmpty() ? null : modules.get(0);
		}
		if (entityClass == SGrupe.class && id instanceof String) {
			List<T> groups = em.createQuery("SELECT g FROM SGrupe g WHERE g.idGrupa = :idGrupa", entityClass)
					.setParameter("idGrupa", id).getResultList();
			return groups.isEmpty() ? null : groups.get(0);
		}
		if (entityClass == Nndvigal.class && id instanceof String) {
			List<T> lifts = em.createQuery("SELECT d FROM Nndvigal d WHERE d.sifra = :sifra", entityClass)
					.setParameter("sifra", id).getResultList();
			return lifts.isEmpty() ? null : lifts.get(0);
		}
		// ScKupci is looked up through STCUtilEJB rather than this entity manager, after the same
		// id conversion.
		if (entityClass == ScKupci.class) {
			return stcUtil.find(entityClass, convertId(entityClass, id));
		}
		return em.find(entityClass, convertId(entityClass, id));
	}

	private Object convertId(Class<?> entityClass, Object id) {
		EntityType<?> entityType = em.getMetamodel().entity(entityClass);
		// With a composite key the id's own class is used, so the id passes the isInstance check
		// unchanged.
		Class<?> idType = entityType.hasSingleIdAttribute() ? entityType.getIdType().getJavaType() : id.getClass();
		if (idType.isInstance(id)) {
			return id;
		} else if (idType == String.class) {
			return String.valueOf(id);
		} else if (idType == Long.class || idType == long.class) {
			// Numbers are narrowed and other values parsed after trim: "42 " becomes 42L, while a
			// non-numeric string throws NumberFormatException.
			return id instanceof Number ? ((Number) id).longValue() : Long.valueOf(String.valueOf(id).trim());
		} else if (idType == Integer.class || idType == int.class) {
			return id instanceof Number ? ((Number) id).intValue() : Integer.valueOf(String.valueOf(id).trim());
		}
		return id;
	}

	public <T> List<T> getCommonFilterResultList(int start, int count, Class<T> entityClass, T filter, String idFieldName,
			Class<?> idClass, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(entityClass, filter, start, count, sortStates);
	}

	public <T> Long getCommonFilterResultsCount(T filter, String idFieldName, Class<?> idClass) {
		// The entity class comes from the filter's runtime class, so the filter must not be null.
		return countFilterResults(filter.getClass(), filter);
	}

	public <T> T updateEntity(MarinaProxy marinaProxy, T entity) {
		// merge returns the managed instance; later changes must go to the returned object, not
		// the argument.
		return em.merge(entity);
	}

	public Date getCurrentDBDate() {
		// LOCALTIMESTAMP is the database's local time without a zone; depending on the driver it
		// arrives as LocalDateTime or a Date subclass such as Timestamp, and any other result
		// falls back to the application server's clock.
		Object now = em.createNativeQuery("SELECT LOCALTIMESTAMP").getSingleResult();
		if (now instanceof LocalDateTime) {
			return Date.from(((LocalDateTime) now).atZone(ZoneId.systemDefault()).toInstant());
		}
		return now instanceof Date ? new Date(((Date) now).getTime()) : new Date();
	}

	public Date getCurrentDBDateWithoutTime() {
		// Midnight of the database's current date, in the server's default zone.
		return Date.from(getCurrentDBLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public LocalDateTime getCurrentDBLocalDateTime() {
		return LocalDateTime.ofInstant(getCurrentDBDate().toInstant(), ZoneId.systemDefault());
	}

	public LocalDate getCurrentDBLocalDate() {
		return getCurrentDBLocalDateTime().toLocalDate();
	}
}
