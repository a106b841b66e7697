/*
 * Runs the window that lists resource types. On construction it sets the caption, has the view
 * build the types table and loads the first page. An insert click opens the form for a new, empty
 * ScResType and a row click opens it for the clicked type. A write success event makes the table
 * search again, so saves and deletes appear.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ScResType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

@SuppressWarnings("unused")
public class ResTypesPresenter extends BasePresenter {
	
	private ResTypesView view;	
	private ResTypesTablePresenter typesPresenter;

	public ResTypesPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ResTypesView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("STC_RESOURCE_TYPES"));
		typesPresenter = view.addResTypesTable(getProxy());
		typesPresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {		
		view.showResTypeInsertFormView(new ScResType());
	}

	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event){
		// Clicks with no selected bean are ignored, as are clicks whose target class is neither
		// ScResType nor a supertype of it.
		if(event.getSelectedBean() != null){
			if(event.getTargetClass().isAssignableFrom(ScResType.class)){
				ScResType resType = (ScResType)event.getSelectedBean();
				view.showResTypeInsertFormView(resType);
			}
		}
	}
	
	@Subscribe
	public void handleResTypeSavedEvent(STCEvents.ResTypeWriteToDBSuccessEvent event){
		typesPresenter.search();		
	}
}
