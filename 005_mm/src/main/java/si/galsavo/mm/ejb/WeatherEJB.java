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

	public List<VWeather> getWeatherFilterResultList(MarinaProxy marinaProxy, int start, int count, VWeather filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VWeather.class, filter, start, count, sortStates);
	}

	public Long getWeatherFilterResultsCount(MarinaProxy marinaProxy, VWeather filter) {
		return countFilterResults(VWeather.class, filter);
	}

	public void checkAndInsertOrUpdateWeather(MarinaProxy marinaProxy, Weather weather) throws CheckException {
		TailSupport.save(em, weather);
	}
}
