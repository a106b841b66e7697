/*
 * Vaadin window holding the reservation-status filter form, the search and clear buttons and a
 * lazily loaded result table. init first binds the filter bean to a field group and a field
 * creator. It then lays out a bordered box with the description and active fields, followed by the
 * search buttons. The table is added later by addFbReservationStatusTable and lands below them,
 * with its own event bus. getFbReservationStatusTableView exposes that table view to subclasses
 * once it exists.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbReservationStatusSearchViewImpl extends BaseViewWindowImpl implements FbReservationStatusSearchView {

	/**
	 * Bound to the caller's filter bean; clearFieldValueById reaches fields through it.
	 */
	private BeanFieldGroup<FbReservationStatus> fbReservationStatusFilterForm;
	private FieldCreator<FbReservationStatus> fbReservationStatusFilterFieldCreator;
	
	private FbReservationStatusTableViewImpl fbReservationStatusTableViewImpl;
	
	public FbReservationStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(FbReservationStatus fbReservationStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout asks it for components.
		initFormsAndFieldCreators(fbReservationStatusFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FbReservationStatus fbReservationStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbReservationStatusFilterForm = getProxy().getWebUtilityManager().createFormForBean(FbReservationStatus.class, fbReservationStatusFilterData);
		fbReservationStatusFilterFieldCreator = new FieldCreator<>(FbReservationStatus.class, fbReservationStatusFilterForm, dataSourceMap, 
				getPresenterEventBus(), fbReservationStatusFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		Component descriptionField = fbReservationStatusFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = fbReservationStatusFilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		// Keeps the active field at the bottom of the filter row, level with the base of the
		// description field.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search and clear buttons post onto the presenter bus, where the search presenter
		// handles them.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public FbReservationStatusTablePresenter addFbReservationStatusTable(ProxyData proxyData, FbReservationStatus fbReservationStatusFilterData) {
		// Each table gets a fresh local bus: the table view posts on it, and the table presenter
		// takes it as its own bus, with this window's presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		fbReservationStatusTableViewImpl = new FbReservationStatusTableViewImpl(localEventBus, getProxy());
		FbReservationStatusTablePresenter fbReservationStatusTablePresenter = new FbReservationStatusTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, fbReservationStatusTableViewImpl, fbReservationStatusFilterData);
		// Added after the filter box and search buttons, so the table appears beneath them.
		getLayout().addComponent(fbReservationStatusTableViewImpl.getLazyCustomTable());
		
		return fbReservationStatusTablePresenter;
	}
	
	/**
	 * Null until addFbReservationStatusTable has run.
	 */
	public FbReservationStatusTableViewImpl getFbReservationStatusTableView() {
		return fbReservationStatusTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		//do nothing
	}

	@Override
	public void clearFieldValueById(String id) {
		// Sets the bound field to null; the id must be a property bound in the form, as
		// description is.
		fbReservationStatusFilterForm.getField(id).setValue(null);
		
	}

}
