/*
 * Builds the search window: a bordered row with description and act filters, the search buttons
 * beneath it and, once addPreferredSideTable runs, the lazy results table. The filter form is
 * bound to the filter bean passed to init. The table gets its own EventBus for traffic between its
 * view and presenter, while the window's presenter bus goes to the table presenter as its global
 * bus. Clearing empties the text filters but keeps the active flag.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PreferredSideSearchViewImpl extends BaseViewWindowImpl implements PreferredSideSearchView {

	private BeanFieldGroup<NnpreferredSide> preferredSideFilterForm;
	private FieldCreator<NnpreferredSide> preferredSideFieldCreator;
	private PreferredSideTableViewImpl preferredSideTableViewImpl;
	
	public PreferredSideSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		super.setCaption(caption);
	}

	@Override
	public void init(NnpreferredSide nnpreferredSideFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnpreferredSideFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnpreferredSide nnpreferredSideFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		preferredSideFilterForm = getProxy().getWebUtilityManager().createFormForBean(NnpreferredSide.class, nnpreferredSideFilterData);
		preferredSideFieldCreator = new FieldCreator<>(NnpreferredSide.class, preferredSideFilterForm, dataSourceMap, getPresenterEventBus(),nnpreferredSideFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// content is added to the window empty and filled later, so it stays above the search
		// buttons that are added after it.
		getLayout().addComponent(content);
		
		Component descriptionField = preferredSideFieldCreator.createComponentByPropertyID("description");
		Component actField = preferredSideFieldCreator.createComponentByPropertyID("act");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField,actField);
		// Only these two filters are created here, so "code" has no field unless one is bound
		// elsewhere.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}


	@Override
	public void closeView() {
		close();
	}

	@Override
	public PreferredSideTablePresenter addPreferredSideTable(ProxyData proxyData, NnpreferredSide nnpreferredSideFilterData) {
		// A new EventBus per table keeps the table view's events between that view and its
		// presenter.
		EventBus localEventBus = new EventBus();
		this.preferredSideTableViewImpl = new PreferredSideTableViewImpl(localEventBus, getProxy());
		PreferredSideTablePresenter tablePresenter = new PreferredSideTablePresenter(getPresenterEventBus(), localEventBus, proxyData, preferredSideTableViewImpl, nnpreferredSideFilterData);
		// Added last, after the filters and search buttons, so the table shows under them.
		getLayout().addComponent(preferredSideTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	/**
	 * Returns null until addPreferredSideTable has run; the manager view relies on that order.
	 */
	public PreferredSideTableViewImpl getPreferredSideTableView() {
		return preferredSideTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Clears description, and code when the form holds it, but keeps the active flag, so the
		// filter keeps its active status after clearing.
		if (preferredSideFilterForm.getField("code") != null) {
			// Only runs when a field is bound for "code", so clearing works whether or not one
			// exists.
			preferredSideFilterForm.getField("code").setValue(null);
		}
		// description is always created in initLayout, so after init this field is present.
		preferredSideFilterForm.getField("description").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
}
