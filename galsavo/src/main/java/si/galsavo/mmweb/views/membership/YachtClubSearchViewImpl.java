/*
 * Builds the yacht club search window as a bordered row of four filter fields bound to a
 * VYachtClub bean, a search/clear button bar, and beneath them the lazily loaded result table.
 * Fields are made by FieldCreator, which takes combo options from the presenter-supplied data
 * source map. The buttons post on the presenter event bus. init must precede addYachtClubTable so
 * that the table is appended after the filters and buttons.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class YachtClubSearchViewImpl extends BaseViewWindowImpl implements YachtClubSearchView {

	private BeanFieldGroup<VYachtClub> yachtClubFilterForm;
	private FieldCreator<VYachtClub> yachtClubFilterFieldCreator;
	private YachtClubTableViewImpl yachtClubTableViewImpl;
	
	public YachtClubSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VYachtClub yachtClubFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(yachtClubFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VYachtClub yachtClubFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created for the caller's bean instance, which the presenter also hands to
		// the table presenter as its filter.
		yachtClubFilterForm = getProxy().getWebUtilityManager().createFormForBean(VYachtClub.class, yachtClubFilterData);
		yachtClubFilterFieldCreator = new FieldCreator<>(VYachtClub.class, yachtClubFilterForm, dataSourceMap,
				getPresenterEventBus(), yachtClubFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component omarSifCombo = yachtClubFilterFieldCreator.createComponentByPropertyID("storitev");

		Component vrstaOdnosaCombo = yachtClubFilterFieldCreator.createComponentByPropertyID("vrsta");
		
		Component ycClassification = yachtClubFilterFieldCreator.createComponentByPropertyID("plovilaVrsta");

		// The first three property ids have entries in the presenter's data source map, and act
		// has none there.
		Component actField = yachtClubFilterFieldCreator.createComponentByPropertyID("act");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(omarSifCombo, vrstaOdnosaCombo, ycClassification, actField);
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public YachtClubTablePresenter addYachtClubTable(ProxyData proxyData, VYachtClub yachtClubFilterData) {
		// The fresh bus serves as the table's own presenter bus, while this window's presenter bus
		// is passed as the table presenter's global bus. Each call replaces the stored table view.
		EventBus localEventBus = new EventBus();
		yachtClubTableViewImpl = new YachtClubTableViewImpl(localEventBus, getProxy());
		YachtClubTablePresenter yachtClubTablePresenter = 
				new YachtClubTablePresenter(getPresenterEventBus(), localEventBus, proxyData, yachtClubTableViewImpl, yachtClubFilterData);
		getLayout().addComponent(yachtClubTableViewImpl.getLazyCustomTable());
		return yachtClubTablePresenter;
	}

	/**
	 * Returns null until addYachtClubTable has run.
	 */
	public YachtClubTableViewImpl getYachtClubTableView() {
		return yachtClubTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Only three filters are cleared, and act keeps its value, so the active filter survives a
		// clear.
		yachtClubFilterForm.getField("storitev").setValue(null);
		yachtClubFilterForm.getField("vrsta").setValue(null);
		yachtClubFilterForm.getField("plovilaVrsta").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
}
