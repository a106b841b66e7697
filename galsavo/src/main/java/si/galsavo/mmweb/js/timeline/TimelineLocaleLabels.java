/*
 * Collects the translated texts for one locale that a timeline view needs. These are the today
 * button, day, week and month tab names, icon captions, two confirmation messages and two section
 * headings. Every text is looked up through Translations.get in the constructor and then only
 * held, so showing another language means building a new instance. The getter and setter pairs
 * expose each text as a bean property under the field's underscore name.
 */
package si.galsavo.mmweb.js.timeline;

import java.util.Locale;

import si.galsavo.common.messages.Translations;

public class TimelineLocaleLabels {

	/**
	 * Button, tab and icon captions; each holds whatever Translations.get returned for its key
	 * when the object was built.
	 */
	private String dhx_cal_today_button;
	private String day_tab;
	private String week_tab;
	private String month_tab;
	private String new_event;
	private String icon_save;
	private String icon_cancel;
	private String icon_details;
	private String icon_edit;
	private String icon_delete;

	/**
	 * Message texts shown when confirming that an open event is closed or deleted.
	 */
	private String confirm_closing;
	private String confirm_deleting;

	/**
	 * Headings for the description and time-period sections.
	 */
	private String section_description;
	private String section_time;
	
	/**
	 * Every field gets exactly one lookup here, with the same locale. Key names do not follow
	 * field names; for example, day_tab reads DAY_NS and icon_details reads DETAIL_NP. Adding a
	 * label therefore needs both a new field and its own lookup line. No field is left unset by
	 * this constructor. A field is null only if a lookup returns null or a setter is later given
	 * null.
	 */
	public TimelineLocaleLabels(Locale locale) {
		dhx_cal_today_button = Translations.get(locale, "TODAY_AD");
		day_tab = Translations.get(locale, "DAY_NS");
		week_tab = Translations.get(locale, "WEEK_NS");
		month_tab = Translations.get(locale, "MONTH_NS");
		new_event = Translations.get(locale, "NEW_EVENT");
		icon_save = Translations.get(locale, "SAVE_V");
		icon_cancel = Translations.get(locale, "CANCEL_V");
		icon_details = Translations.get(locale, "DETAIL_NP");
		icon_edit = Translations.get(locale, "EDIT_V");
		icon_delete = Translations.get(locale, "DELETE_V");
		confirm_closing = Translations.get(locale, "ALL_CHANGES_WILL_BE_LOST");
		confirm_deleting = Translations.get(locale, "EVENT_WILL_BE_DELETED_PERMANENTLY");
		section_description = Translations.get(locale, "DESCRIPTION_NS");
		section_time = Translations.get(locale, "TIME_PERIOD");
	}
	
	public String getDhx_cal_today_button() {
		return dhx_cal_today_button;
	}

	/**
	 * Setters overwrite the translated text with any string, including null, without a new lookup,
	 * so a later locale change does not restore them.
	 */
	public void setDhx_cal_today_button(String dhx_cal_today_button) {
		this.dhx_cal_today_button = dhx_cal_today_button;
	}

	public String getDay_tab() {
		return day_tab;
	}

	public void setDay_tab(String day_tab) {
		this.day_tab = day_tab;
	}

	public String getWeek_tab() {
		return week_tab;
	}

	public void setWeek_tab(String week_tab) {
		this.week_tab = week_tab;
	}

	public String getMonth_tab() {
		return month_tab;
	}

	public void setMonth_tab(String month_tab) {
		this.month_tab = month_tab;
	}

	public String getNew_event() {
		return new_event;
	}

	public void setNew_event(String new_event) {
		this.new_event = new_event;
	}

	public String getIcon_save() {
		return icon_save;
	}

	public void setIcon_save(String icon_save) {
		this.icon_save = icon_save;
	}

	public String getIcon_cancel() {
		return icon_cancel;
	}

	public void setIcon_cancel(String icon_cancel) {
		this.icon_cancel = icon_cancel;
	}

	public String getIcon_details() {
		return icon_details;
	}

	public void setIcon_details(String icon_details) {
		this.icon_details = icon_details;
	}

	public String getIcon_edit() {
		return icon_edit;
	}

	public void setIcon_edit(String icon_edit) {
		this.icon_edit = icon_edit;
	}

	public String getIcon_delete() {
		return icon_delete;
	}

	public void setIcon_delete(String icon_delete) {
		this.icon_delete = icon_delete;
	}

	public String getConfirm_closing() {
		return confirm_closing;
	}

	public void setConfirm_closing(String confirm_closing) {
		this.confirm_closing = confirm_closing;
	}

	public String getConfirm_deleting() {
		return confirm_deleting;
	}

	public void setConfirm_deleting(String confirm_deleting) {
		this.confirm_deleting = confirm_deleting;
	}

	public String getSection_description() {
		return section_description;
	}

	public void setSection_description(String section_description) {
		this.section_description = section_description;
	}

	public String getSection_time() {
		return section_time;
	}

	public void setSection_time(String section_time) {
		this.section_time = section_time;
	}
}
