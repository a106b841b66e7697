package si.galsavo.mm.ejb.stc;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.ejb.BaseEJB;
import si.galsavo.mm.ejb.BeanSupport;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class STCUtilEJB extends BaseEJB {

	public <T> T find(Class<T> entityClass, Object id) {
		return id == null ? null : em.find(entityClass, id);
	}

	public void doDelete(MarinaProxy marinaProxy, Object entity) {
		BeanSupport.remove(em, entity);
	}
}
