package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Weather;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VWeather;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WeatherEJB extends BaseEJB {

	private static void where(ViewQuery<VWeather> q, VWeather f) {
		q.equal("active", f.getActive()).equalOrEmpty("nnlocationId", f.getNnlocationId(), f.getLocationCanBeEmpty()).equal("weatherType", f.getWeatherType())
				.range("onDate", ViewQuery.day(f.getDateFromFilter(), 0), ViewQuery.day(f.getDateToFilter(), 1));
	}

	public List<VWeather> getWeatherFilterResultList(MarinaProxy marinaProxy, int start, int count, VWeather filter, LinkedHashMap<String, Boolean> sortStates) {
		return ViewQuery.list(em, VWeather.class, filter, WeatherEJB::where, start, count, sortStates, "onDate", "id");
	}

	public Long getWeatherFilterResultsCount(MarinaProxy marinaProxy, VWeather filter) {
		return ViewQuery.count(em, VWeather.class, filter, WeatherEJB::where);
	}

	public void checkAndInsertOrUpdateWeather(MarinaProxy marinaProxy, Weather weather) throws CheckException {
		TailSupport.save(em, weather);
	}
}
