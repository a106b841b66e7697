/*
 * Builds a filter window for membership statuses and its results table. init must run first: it
 * creates a form for the given Nnmembstatus filter bean and a field creator over that form, then
 * lays out the three filter fields and the search buttons. addMembStatusTable later adds a table
 * view with its own presenter, joined to this view's presenter through a private event bus.
 * clearAllFormFields needs the form from init and blanks the same three properties that initLayout
 * shows.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Search window for membership statuses: a three-field filter form, search buttons and, once the
 * presenter calls addMembStatusTable, the results table below them.
 */
public class MembStatusSearchViewImpl extends BaseViewWindowImpl implements MembStatusSearchView {

	/** Forme **/
	private BeanFieldGroup<Nnmembstatus> nnmembstatusFilterForm;

	/** FieldCreatorji **/
	private FieldCreator<Nnmembstatus> nnmembstatusFilterFieldCreator;

	/**
	 * Set by addMembStatusTable; each call replaces the reference and adds another table to the
	 * layout.
	 */
	private MembStatusTableViewImpl membStatusTableViewImpl;

	public MembStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnmembstatus nnmembstatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms must exist before initLayout, which builds its fields from the field creator.
		initFormsAndFieldCreators(nnmembstatusFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnmembstatus nnmembstatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnmembstatusFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnmembstatus.class, nnmembstatusFilterData);
		// The field creator gets the same form and filter bean, so the fields it builds belong to
		// nnmembstatusFilterForm, which clearAllFormFields later reads back.
		nnmembstatusFilterFieldCreator = new FieldCreator<Nnmembstatus>(Nnmembstatus.class, nnmembstatusFilterForm, dataSourceMap, getPresenterEventBus(), nnmembstatusFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Three columns, one row: sifra, opis and interniOpis sit side by side.
		GridLayout contentGrid = new GridLayout(3, 1);
		contentGrid.setSpacing(true);

		// These property IDs must match Nnmembstatus property names, and clearAllFormFields looks
		// up the same three.
		Component sifraField = nnmembstatusFilterFieldCreator.createComponentByPropertyID("sifra", true);
		Component opisField = nnmembstatusFilterFieldCreator.createComponentByPropertyID("opis", true);
		Component interniOpisField = nnmembstatusFilterFieldCreator.createComponentByPropertyID("interniOpis", true);

		contentGrid.addComponents(sifraField, opisField, interniOpisField);

		// Components stack in the order they are added: wrapped filter grid, then search buttons,
		// then any table from addMembStatusTable.
		getLayout().addComponent(getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public MembStatusTablePresenter addMembStatusTable(ProxyData proxyData, Nnmembstatus nnmembstatusFilterData) {
		// A fresh bus per table keeps the table view's events apart from the window's presenter
		// bus; the table presenter is given both buses to link them.
		EventBus localEventBus = new EventBus();
		membStatusTableViewImpl = new MembStatusTableViewImpl(localEventBus, getProxy());
		MembStatusTablePresenter membStatusTablePresenter = new MembStatusTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData,
				membStatusTableViewImpl, nnmembstatusFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		getLayout().addComponent(membStatusTableViewImpl.getLazyCustomTable());
		return membStatusTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// getField returns the field bound to each property; this fails with a
		// NullPointerException if init has not created the form.
		nnmembstatusFilterForm.getField("sifra").setValue(null);
		nnmembstatusFilterForm.getField("opis").setValue(null);
		nnmembstatusFilterForm.getField("interniOpis").setValue(null);
	}

	/**
	 * Intentionally empty here; the window needs no change when results arrive.
	 */
	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Null until addMembStatusTable has run.
	 */
	public MembStatusTableViewImpl getMembStatusTableView() {
		return membStatusTableViewImpl;
	}

}
