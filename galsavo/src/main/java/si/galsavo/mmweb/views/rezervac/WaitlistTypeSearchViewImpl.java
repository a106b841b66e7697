/*
 * Window for searching waitlist types. It holds a bordered filter row with description and active
 * fields, a search/clear button bar, and a lazy table. init first creates a form and field creator
 * for the given filter bean and then lays out the fields and buttons. addWaitlistTypeTable, called
 * later by the presenter, appends the table below the buttons and returns its new presenter.
 * Filter field ids used here must match WaitlistType property names.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WaitlistTypeSearchViewImpl extends BaseViewWindowImpl implements WaitlistTypeSearchView {

	private BeanFieldGroup<WaitlistType> waitlistTypeFilterForm;
	private FieldCreator<WaitlistType> waitlistTypeFilterFieldCreator;

	private WaitlistTypeTableViewImpl waitlistTypeTableViewImpl;

	public WaitlistTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(WaitlistType waitlistTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(waitlistTypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(WaitlistType waitlistTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built for the same filter bean instance the presenter holds.
		this.waitlistTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(WaitlistType.class, waitlistTypeFilterData);
		this.waitlistTypeFilterFieldCreator = new FieldCreator<WaitlistType>(WaitlistType.class, waitlistTypeFilterForm, dataSourceMap,
				getPresenterEventBus(), waitlistTypeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		// The property ids here are also the ids that clearFieldValueById looks up.
		Component descriptionField = waitlistTypeFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = waitlistTypeFilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(new Component[]{descriptionField, activeField});
		// Aligns the active field with the bottom of the row, next to the description field.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);

		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons go into the window layout, outside the bordered filter box.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public WaitlistTypeTablePresenter addWaitlistTypeTable(ProxyData proxyData, WaitlistType waitlistTypeFilterData) {
		// The table view and its presenter talk over this private bus, while the table presenter
		// also gets the window's presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		waitlistTypeTableViewImpl = new WaitlistTypeTableViewImpl(localEventBus, getProxy());
		WaitlistTypeTablePresenter waitlistTypeTablePresenter = new WaitlistTypeTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, waitlistTypeTableViewImpl, waitlistTypeFilterData);
		// Added after the search buttons, so the table appears below them.
		getLayout().addComponent(waitlistTypeTableViewImpl.getLazyCustomTable());
		return waitlistTypeTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {}

	@Override
	public void clearFieldValueById(String id) {
		// The id must be one of the fields created in initLayout; for any other id the field group
		// has no field to clear.
		waitlistTypeFilterForm.getField(id).setValue(null);
	}

	/**
	 * Returns null until addWaitlistTypeTable has run.
	 */
	public WaitlistTypeTableViewImpl getWaitlistTypeTableView() {
		return waitlistTypeTableViewImpl;
	}

}
