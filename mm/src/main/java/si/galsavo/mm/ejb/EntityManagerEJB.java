/*
 * Looks up an entity by id, returning null straight away for a null id.
 */
package si.galsavo.mm.ejb;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class EntityManagerEJB extends BaseEJB {

	public <T> T find(Class<T> entityClass, Object id) {
		return id == null ? null : em.find(entityClass, id);
	}
}
