package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.entities.Proforma;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SaldkontReportEJB extends BaseEJB {

	public void addProformaInvoiceDataForOwnerAndBoat(MarinaProxy marinaProxy, Proforma proforma) {
		if (proforma != null) {
			TailSupport.save(em, proforma);
		}
	}

	public void deleteProformaInvoiceDataForOwnerAndBoat(MarinaProxy marinaProxy, Long idLastnika, Long idPlovila) throws IrmException {
		em.createQuery("DELETE FROM Proforma p WHERE ((:idLastnika IS NULL AND p.idLastnika IS NULL) OR p.idLastnika = :idLastnika)"
				+ " AND ((:idPlovila IS NULL AND p.idPlovila IS NULL) OR p.idPlovila = :idPlovila)").setParameter("idLastnika", idLastnika)
				.setParameter("idPlovila", idPlovila).executeUpdate();
	}
}
