/*
 * Pairs date texts and label texts for one java.util.Locale. The constructor builds both parts
 * from the same locale. Afterwards, each setter can replace one part alone, so the two may come to
 * reflect different locales.
 */
package si.galsavo.mmweb.js.timeline;

import java.util.Locale;

public class TimelineLocale {
    private TimelineLocaleDate date;
    private TimelineLocaleLabels labels;

    public TimelineLocale(Locale locale) {
    	this.date = new TimelineLocaleDate(locale);
    	this.labels = new TimelineLocaleLabels(locale);
    }
    
	public TimelineLocaleDate getDate() {
		return date;
	}
	
	public void setDate(TimelineLocaleDate date) {
		this.date = date;
	}
	
	public TimelineLocaleLabels getLabels() {
		return labels;
	}
	
	public void setLabels(TimelineLocaleLabels labels) {
		this.labels = labels;
	}
}
