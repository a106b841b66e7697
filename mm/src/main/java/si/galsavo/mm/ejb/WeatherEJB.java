/*
 * Manages weather entries: a paged and counted view, an added date-range and location filter
 * plugged into BaseEJB's filter hooks, and a save that needs a date and a weather type.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Weather;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VWeather;
import javax.persistence.criteria.*;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WeatherEJB extends BaseEJB {

	public List<VWeather> getWeatherFilterResultList(MarinaProxy marinaProxy, int start, int count, VWeather filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VWeather.class, filter, start, count, sortStates, "onDate", "id");
	}

	public Long getWeatherFilterResultsCount(MarinaProxy marinaProxy, VWeather filter) {
		return countFilterResults(VWeather.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		return "=active weatherType";
	}

	// the location asked for, or also none
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		VWeather f = (VWeather) filter;
		// The date range is applied to onDate. The location predicate is added only when a
		// location is given. With locationCanBeEmpty TRUE, rows with no location also match.
		// Otherwise cb.disjunction() is always false, which leaves plain equality.
		List<Predicate> list = days(cb, root, "onDate", f.getDateFromFilter(), f.getDateToFilter());
		when(list, f.getNnlocationId() != null, () -> cb.or(cb.equal(root.get("nnlocationId"), f.getNnlocationId()),
				Boolean.TRUE.equals(f.getLocationCanBeEmpty()) ? cb.isNull(root.get("nnlocationId")) : cb.disjunction()));
		return list;
	}

	// the form marks the date and the weather type required
	public void checkAndInsertOrUpdateWeather(MarinaProxy marinaProxy, Weather weather) throws CheckException {
		EjbChecks.required(marinaProxy, weather.getOnDate(), "ON_DATE_NS");
		EjbChecks.required(marinaProxy, weather.getWeatherType(), "WEATHER_TYPE_NS");
		EntitySupport.save(em, weather);
	}
}
