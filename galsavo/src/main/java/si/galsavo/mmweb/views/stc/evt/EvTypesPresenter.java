/*
 * Backs the event-type window: construction captions the view, has the view build an embedded
 * table presenter and loads its first page. Insert clicks open the form with a new ScEvType, and
 * left-clicks open it with the clicked row. A successful-save event re-runs the table search so
 * the list shows the change.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class EvTypesPresenter extends BasePresenter{
	
	private EvTypesView view;
	private EvTypesTablePresenter typesPresenter;
	
	public EvTypesPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EvTypesView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("STC_EVENT_TYPES"));
		typesPresenter = view.addEvTypesTable(getProxy());
		typesPresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		view.showEvTypeInsertFormView(new ScEvType());
	}
	
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		// Ignores clicks with no selected row and clicks whose target class is not ScEvType or one
		// of its supertypes.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ScEvType.class)) {
			ScEvType evType = (ScEvType) event.getSelectedBean();
			view.showEvTypeInsertFormView(evType);
		}
	}
	
	@Subscribe
	public void handleEvTypeSavedEvent(STCEvents.EvTypeWriteToDBSuccessEvent event){
		typesPresenter.search();
	}
	
}
