/*
 * Looks up states and countries. It pages and counts the state view, saves a state through
 * EntitySupport.checkAndSave, lists the active states of a country and the countries with a phone
 * code, and resolves the home country from the settings held in SettingsEJB.
 */
package si.galsavo.mm.ejb;

import javax.ejb.EJB;
import si.galsavo.mm.entities.Nndrzave;

import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNnstate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CountryEJB extends BaseEJB {

	public List<VNnstate> getNnstateFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnstate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnstate.class, filter, start, count, sortStates);
	}

	public Long getNnstateFilterResultsCount(MarinaProxy marinaProxy, VNnstate filter) {
		return countFilterResults(VNnstate.class, filter);
	}

	public void checkAndInsertOrUpdateNnstate(MarinaProxy marinaProxy, Nnstate nnstate) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nnstate, null);
	}

	@EJB
	private SettingsEJB settings;

	/**
	 * A state with a null active flag counts as active. Results are sorted by description.
	 */
	public List<Nnstate> getAllStatesForCountry(String countryCode) {
		return em.createQuery("SELECT s FROM Nnstate s WHERE s.countryCode = :country AND (s.active IS NULL OR s.active = 'Y') ORDER BY s.description",
				Nnstate.class).setParameter("country", countryCode).getResultList();
	}

	/**
	 * Countries are sorted by phone code, then description, and a null active flag counts as
	 * active.
	 */
	public List<Nndrzave> getCountriesWithPhoneCode() {
		return em.createQuery("SELECT d FROM Nndrzave d WHERE d.phoneCode IS NOT NULL AND (d.akt IS NULL OR d.akt = 'Y') ORDER BY d.phoneCode, d.opis",
				Nndrzave.class).getResultList();
	}

	public Nndrzave getCountryByCountryCode(String code) {
		// The code is trimmed and upper-cased before the primary-key lookup, so " si " finds "SI".
		// A null code returns null without a query.
		return code == null ? null : em.find(Nndrzave.class, code.trim().toUpperCase());
	}

	/**
	 * The default country code setting is tried first, then the default country setting. The
	 * result is null when neither resolves to a stored country.
	 */
	public Nndrzave getHomeCountry() {
		String code = settings.getDefaultCountryCode(false);
		Nndrzave country = getCountryByCountryCode(code);
		return country != null ? country : getCountryByCountryCode(settings.getDefaultCountry(false));
	}
}
