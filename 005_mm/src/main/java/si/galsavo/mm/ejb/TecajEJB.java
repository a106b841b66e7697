package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import javax.ejb.EJB;
import si.galsavo.common.data.CurrencyRateData;

import si.galsavo.mm.entities.Tecaj;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mm.entities.Teclist;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TecajEJB extends BaseEJB {

	public List<VTecaj> getTecajFilterResultList(MarinaProxy marinaProxy, int start, int count, VTecaj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VTecaj.class, filter, start, count, sortStates);
	}

	public Long getTecajFilterResultsCount(MarinaProxy marinaProxy, VTecaj filter) {
		return countFilterResults(VTecaj.class, filter);
	}

	public List<Teclist> getTeclistFilterResultList(MarinaProxy marinaProxy, int start, int count, Teclist filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Teclist.class, filter, start, count, sortStates);
	}

	public Long getTeclistFilterResultsCount(MarinaProxy marinaProxy, Teclist filter) {
		return countFilterResults(Teclist.class, filter);
	}

	public void checkAndInsertOrUpdateTecaj(MarinaProxy marinaProxy, Tecaj tecaj) {
		TailSupport.save(em, tecaj);
	}

	public void checkAndInsertOrUpdateTeclist(MarinaProxy marinaProxy, Teclist teclist) {
		TailSupport.save(em, teclist);
	}

	@EJB
	private SettingsEJB settings;

	public BigDecimal getForeignCurrencyRateWithoutException(LocalDate date, String currency) {
		if (currency == null) {
			return null;
		}
		List<Tecaj> list = em.createQuery("SELECT t FROM Tecaj t WHERE t.nvaluta = :currency AND t.datum <= :date ORDER BY t.datum DESC, t.idTecaj DESC",
				Tecaj.class).setParameter("currency", currency).setParameter("date", date == null ? LocalDate.now() : date).setMaxResults(1).getResultList();
		if (list.isEmpty() || list.get(0).getTecaj() == null) {
			return null;
		}
		Tecaj tecaj = list.get(0);
		return tecaj.getEnota() == null || tecaj.getEnota().signum() == 0 ? tecaj.getTecaj()
				: tecaj.getTecaj().divide(tecaj.getEnota(), 6, RoundingMode.HALF_UP);
	}

	public CurrencyRateData getForeignCurrencyRateDataWithoutException(LocalDate date, String currency) {
		return new CurrencyRateData(currency, getForeignCurrencyRateWithoutException(date, currency));
	}

	public BigDecimal getDefaultForeignCurrencyRateWithoutException() {
		return getForeignCurrencyRateWithoutException(LocalDate.now(), settings.getForeignCurrency(false));
	}
}
