/*
 * Drives the event subtype window. On construction it sets the caption, builds the event type
 * combo from all types loaded through the EJB proxy, adds the subtype table and runs the first
 * search. After that it reacts to bus events: changing the type combo narrows the table, insert
 * and row clicks open the subtype form, and a successful subtype save reruns the search.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class EvSubPresenter extends BasePresenter{

	private EvSubView view;
	private EvSubTablePresenter subPresenter;

	
	public EvSubPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, EvSubView view) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("STC_EVENT_SUBTYPE_NAME"));
		// initView must come before addEvSubTypesTable, because the table is added to the content
		// layout that initView creates.
		view.initView(getDataSourceMap());
		subPresenter = view.addEvSubTypesTable(getProxy());
		subPresenter.goToFirstPageAndSearch();
	}

	public Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		// Keyed by property ID so FieldCreator finds these choices for the scEvType combo.
		ListDataSource<ScEvType> etListDataSource = new ListDataSource<>(getProxy().getEjbProxy().getSTCEvent().getAllEvTypes(), ScEvType.class);
	
		dataSourceMap.put("scEvType", etListDataSource);
		
		return dataSourceMap;
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		ScEvSub evSub = new ScEvSub();
		// A new subtype starts with whatever type the filter combo shows, or null if none is
		// chosen.
		evSub.setScEvType(view.getEvType());
		view.showEvSubTypeInsertFormView(evSub);
	}
	
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event){
		// Only a non-null selection whose target class is ScEvSub or a supertype of it opens the
		// form.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ScEvSub.class)){
			ScEvSub evSub =(ScEvSub)event.getSelectedBean();
			view.showEvSubTypeInsertFormView(evSub);
		}
	}
	
	@Subscribe
	public void handleEvTypeSavedEvent(STCEvents.EvSubTypeWriteToDBSuccessEvent event){
		// Reruns the search with the current filter so the saved change shows in the table.
		subPresenter.search();
	}
	
	@Subscribe
	public void handleFormFieldChangeEvent(FormFieldValueChangedEvent event){
		if("scEvType".equals(event.getPropertyID())){
			ScEvType evType = view.getEvType();
			// An emptied combo passes null as the table's type ID.
			subPresenter.setEvTypeId(evType == null ? null : evType.getId());
			subPresenter.search();
		}
	}
}
