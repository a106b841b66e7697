/*
 * Runs the window that lists resource-type properties. On construction it sets the caption, has
 * the view build the property table and loads the first page. An insert click opens the form for a
 * new, empty ScRTProp, a row click opens it for the clicked property, and a save success event
 * makes the table search again.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

@SuppressWarnings("unused")
public class RTPropsPresenter extends BasePresenter {
	
	private RTPropsView view;	
	private RTPropsTablePresenter propsPresenter;

	public RTPropsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, RTPropsView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("STC_RES_PROPERTIES"));
		propsPresenter = view.addResTypePropsTable(getProxy());
		propsPresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {		
		view.showRTPropInsertFormView(new ScRTProp());
	}

	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event){
		// Clicks on no row, or on a row whose target class is neither ScRTProp nor a supertype of
		// it, open nothing.
		if(event.getSelectedBean() != null){
			if(event.getTargetClass().isAssignableFrom(ScRTProp.class)){
				ScRTProp rtProp = (ScRTProp)event.getSelectedBean();
				view.showRTPropInsertFormView(rtProp);
			}
		}
	}
	
	@Subscribe
	public void handleRTPropSavedEvent(STCEvents.RTPropWriteToDBSuccessEvent event){
		propsPresenter.search();		
	}
}
