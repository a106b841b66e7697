/*
 * Static helpers for the beans: translated messages that fall back to the key, blank-string
 * checks, persist-or-merge saving, removal of detached entities and result paging.
 */
package si.galsavo.mm.ejb;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

public final class BeanSupport {

	private BeanSupport() {
	}

	public static String tr(MarinaProxy marinaProxy, String key) {
		// Without a proxy the key itself is returned, so a message still has text when no
		// translation source is given.
		return marinaProxy == null ? key : marinaProxy.getTranslation(key);
	}

	public static void check(boolean condition, MarinaProxy marinaProxy, String key) throws CheckException {
		if (!condition) {
			throw new CheckException(tr(marinaProxy, key));
		}
	}

	public static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	/**
	 * A new entity is persisted and flushed at once, so database errors surface inside this call.
	 * An existing one is merged, and the returned copy, not the argument, is the managed instance
	 * to keep using.
	 */
	public static <T> T save(EntityManager em, T entity, boolean isNew) {
		if (isNew) {
			em.persist(entity);
			em.flush();
			return entity;
		}
		return em.merge(entity);
	}

	public static void remove(EntityManager em, Object entity) {
		if (entity != null) {
			// JPA removes only managed instances, so a detached entity is merged first and the
			// merged copy is removed.
			em.remove(em.contains(entity) ? entity : em.merge(entity));
		}
	}

	/**
	 * A null or zero start leaves the first row unset, and a null or negative count leaves the
	 * size unlimited; each side is applied on its own.
	 */
	public static <T> List<T> page(TypedQuery<T> query, Integer start, Integer count) {
		if (start != null && start > 0) {
			query.setFirstResult(start);
		}
		if (count != null && count >= 0) {
			query.setMaxResults(count);
		}
		return query.getResultList();
	}

	public static <T> T first(List<T> list) {
		return list == null || list.isEmpty() ? null : list.get(0);
	}
}
