/*
 * Lists what the event timeline presenter needs from its screen: hosting the timeline component,
 * reporting the window width, reading and setting the date filter, opening the event form and
 * showing messages.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface EventTimelineView extends BaseView {
	
	void addTimelineView(TimelineComponentJS timeline);
	
	/**
	 * The presenter uses this width to choose a shorter day window on narrow screens.
	 */
	int getViewWidth();
	
	void showEventInsertFormView(ScEvent scEvent);
	
	void initView(VScEventRes filter);
	
	void initFilters(Map<String, ListDataSource<?>> dataSourceMap);
	
	LocalDate getDate();
	
	void setDate(LocalDate date);
	
	void clearFilters();
	
	void showNotification(String notification);
	
	void showWarning(String message);
	
}
