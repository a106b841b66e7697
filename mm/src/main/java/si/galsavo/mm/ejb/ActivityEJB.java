/*
 * Stateless bean whose one method hands an activity and the bean's entity manager to
 * EntitySupport.markDeleted.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ActivityEJB extends BaseEJB {

	public void markActivityAsDeleted(MarinaProxy marinaProxy, Activity activity) {
		EntitySupport.markDeleted(em, activity);
	}
}
