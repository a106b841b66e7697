/*
 * Contract for the counter inventory screen: it is set up with a timeline component, shows
 * warnings and notifications, and opens the berth sort view or the counter state form for an
 * attachment id.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface CounterInventoryView extends BaseView{
	
	public void init(TimelineComponentJS timelineComponent);
	public void showWarning(String warning);
	public void showNotification(String notification);
	public void showBerthSortOnDockView(Nnprivez nnprivez);
	public void showCounterInventoryStateFormView(Long nnprikljId);

}
