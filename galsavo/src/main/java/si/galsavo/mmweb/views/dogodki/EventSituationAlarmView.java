/*
 * Operations the alarm presenter calls on its dialog: build it, close it, toggle the confirm
 * button and append one situation line.
 */
package si.galsavo.mmweb.views.dogodki;

import si.galsavo.mmweb.views.base.BaseView;

public interface EventSituationAlarmView extends BaseView {

	public void init();
	
	public void closeView();
	
	public void setConfirmButtonVisible(boolean visible);
	
	public void addSituationLabel(String value);
	
}
