/*
 * Builds the search window for MNnkateg records: init binds a filter form to the caller's MNnkateg
 * bean and lays out three filter fields and the search buttons, then addMNnkategTable appends a
 * result table whose presenter gets that same bean. Search button events go to the presenter's
 * event bus, and table events go to a separate bus. init has to run before the field setters and
 * clearAllFormFields, because the form is created there.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnsklopi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window holding the filter form, the search buttons and the lazily loaded result table, in that
 * order.
 */
public class MnnkategSearchViewImpl extends BaseViewWindowImpl implements MnnkategSearchView {

	/**
	 * Null until init runs; every field accessor below looks fields up here by property ID.
	 */
	private BeanFieldGroup<MNnkateg> mnnkategFilterForm;
	private FieldCreator<MNnkateg> mnnkategFilterFieldCreator;

	/**
	 * Set by addMNnkategTable and null before it is called.
	 */
	private MnnkategTableViewImpl mnnkategTableViewImpl;

	public MnnkategSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MNnkateg mnnkategFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator wraps the form, and initLayout asks the field creator for components,
		// so these two calls must stay in this order.
		initFormsAndFieldCreators(mnnkategFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MNnkateg mnnkategFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Form fields write straight into mnnkategFilterData, which is the same object the table
		// presenter queries.
		mnnkategFilterForm = getProxy().getWebUtilityManager().createFormForBean(MNnkateg.class, mnnkategFilterData);
		mnnkategFilterFieldCreator = new FieldCreator<>(MNnkateg.class, mnnkategFilterForm, dataSourceMap,
				getPresenterEventBus(), mnnkategFilterData,getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Only row 0, columns 0 to 2, is used. The rest of the 4x3 grid stays empty.
		GridLayout contentGrid = new GridLayout(4, 3);
		contentGrid.setSpacing(true);

		// These property IDs must match the names that clearAllFormFields and the sifraSklopa
		// methods later use to look fields up in the form.
		Component kategorijaComponent = mnnkategFilterFieldCreator.createComponentByPropertyID("kategorija");
		Component sifraSklopaComponent = mnnkategFilterFieldCreator.createComponentByPropertyID("sifraSklopa");
		Component opisComponent = mnnkategFilterFieldCreator.createComponentByPropertyID("opis");

		int row = 0;
		contentGrid.addComponent(kategorijaComponent, 0, row);
		contentGrid.addComponent(sifraSklopaComponent, 1, row);
		contentGrid.addComponent(opisComponent, 2, row);

		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager()
				.getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true,
						getProxy().getStyleGenerator());

		// The buttons post their events on the presenter's bus, not on a table's local bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public MnnkategTablePresenter addMNnkategTable(ProxyData proxyData, MNnkateg mnnkategFilterData) {
		// Each table gets its own event bus, so table events stay separate from the search
		// presenter's bus.
		EventBus localEventBus = new EventBus();
		
		mnnkategTableViewImpl = new MnnkategTableViewImpl(localEventBus, getProxy());
		// The table presenter gets both buses and the form's own filter bean, so it sees whatever
		// the user has typed into the filter fields.
		MnnkategTablePresenter tablePresenter = new MnnkategTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, mnnkategTableViewImpl, mnnkategFilterData);
		
		// The table ends up below the filters and buttons only if init has already added them.
		getLayout().addComponent(mnnkategTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only "opis" is cleared. Both combo boxes keep their selection.
		mnnkategFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void setSifraSklopaFieldValue(String value) {
		((BasicComboBox)mnnkategFilterForm.getField("sifraSklopa")).setValue(value);
	}

	@Override
	public void updateSifraSklopaFieldData(List<MNnsklopi> mnnsklopiList) {
		((BasicComboBox)mnnkategFilterForm.getField("sifraSklopa")).updateBeanContainer(mnnsklopiList, MNnsklopi.class, String.class);
	}

	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Returns null before addMNnkategTable has been called.
	 */
	public MnnkategTableViewImpl getMnnkategTableView() {
		return mnnkategTableViewImpl;
	}
}
