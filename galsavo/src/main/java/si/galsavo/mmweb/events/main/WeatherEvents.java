/*
 * Declares the weather event types as nested classes of an abstract holder; only
 * ShowWeatherManagerViewEvent declares a field of its own.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Weather;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class WeatherEvents {
	
	public static class InsertWeatherEvent {}
	
	public static class EditWeatherEvent {}
	
	public static class WeatherWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Weather>{}
	
	public static class WeatherManagerViewCloseEvent {}
	
	public static class ShowWeatherManagerViewEvent {
		
		/**
		 * Null unless the one-argument constructor is used; receivers must treat null as no web
		 * call id given.
		 */
		private Long idWebCall;
		
		public ShowWeatherManagerViewEvent() {
			
		}
		
		public ShowWeatherManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}

	}
	
}
