package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.Nknjizba;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SapDataSenderEJB extends BaseEJB {

	public List<String> getSapRecordsList() {
		return em.createQuery("SELECT n.saldkont FROM Nknjizba n WHERE n.exportRecord = 'Y' ORDER BY n.saldkont", String.class).getResultList();
	}
}
