/*
 * Declares what a resource timeline presenter needs from its view: a slot for the timeline
 * component and its width, a displayed date, filter setup and clearing, a caption and colour per
 * resource kind, and opening ScEventRes or ScEvent forms.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface ResourceTimelineView extends BaseView {

	void addTimelineView(TimelineComponentJS timelineComponent);

	/**
	 * Returns the width as an int in units the implementation chooses.
	 */
	int getViewWidth();
	
	void showEventResInsertFormView(ScEventRes ev);

	/**
	 * Each setter takes a resource name and a color string, one pair per resource kind.
	 */
	void setBoatParams(String caption, String color);

	void setInstructorParams(String caption, String color);

	void setRoomParams(String caption, String color);

	void setCustomParams(String caption, String color);

	void setDate(LocalDate date);
	
	LocalDate getDate();

	void initView(VScEventRes eventRes);

	void initFilters(Map<String, ListDataSource<?>> dataSourceMap);

	void clearFilters();

	void showEventFormView(ScEvent event);


}
