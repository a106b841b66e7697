/*
 * Provides a generic find that creates missing school rows for customers and vessels when they are
 * first asked for, and a generic delete that refuses to remove a resource still referenced by an
 * event resource row. Both work through the inherited entity manager em.
 */
package si.galsavo.mm.ejb.stc;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.ejb.BaseEJB;
import si.galsavo.mm.ejb.BeanSupport;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.ScPlovila;
import si.galsavo.mm.entities.ScResource;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class STCUtilEJB extends BaseEJB {

	/**
	 * Returns null for a null id. When ScKupci or ScPlovila has no row but Kupci or Plovila has
	 * one with that id, it inserts a bare row holding only the ID column and then looks the entity
	 * up again.
	 */
	public <T> T find(Class<T> entityClass, Object id) {
		T found = id == null ? null : em.find(entityClass, id);
		// && binds tighter than ||, so each class is tested only against its own source table.
		if (found == null && id != null && (entityClass == ScKupci.class && em.find(Kupci.class, id) != null
				|| entityClass == ScPlovila.class && em.find(Plovila.class, id) != null)) {
			// A sailing school customer (boat) is the owner (vessel) with the same id: its row is added on first use.
			em.createNativeQuery("INSERT INTO " + (entityClass == ScKupci.class ? "SCKUPCI" : "SCPLOVILA") + " (ID) VALUES (?)")
					.setParameter(1, id).executeUpdate();
			// The lookup is repeated after the native insert so that found holds the new row
			// instead of null.
			found = em.find(entityClass, id);
		}
		return found;
	}

	public void doDelete(MarinaProxy marinaProxy, Object entity) throws CheckException {
		// Only ScResource entities are checked for ScEventRes references; any other entity is
		// removed directly.
		if (entity instanceof ScResource) {
			BeanSupport.check(em.createQuery("SELECT COUNT(r) FROM ScEventRes r WHERE r.scResource = :res", Long.class)
					.setParameter("res", entity).getSingleResult() == 0, marinaProxy, "SC_RESOURCE_IN_USE");
		}
		BeanSupport.remove(em, entity);
	}
}
