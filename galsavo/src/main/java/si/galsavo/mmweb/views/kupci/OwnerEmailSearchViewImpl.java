/*
 * Builds the owner e-mail search window as three stacked parts: a five-column filter grid bound to
 * a VKupciEmail bean, the search and clear buttons, and the paged results table. A FieldCreator
 * makes each field from a property id, so every field is bound to the shared filter bean, and the
 * option lists passed to init feed its combo fields. The table view gets its own EventBus, while
 * its presenter also receives this window's presenter bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerEmailSearchViewImpl extends BaseViewWindowImpl implements OwnerEmailSearchView {

	/**
	 * Form binding the filter bean; clearAllFormFields resets values through it.
	 */
	private BeanFieldGroup<VKupciEmail> kupciEmailFilterForm;
	private FieldCreator<VKupciEmail> kupciEmailFilterFieldCreator;
	private GridLayout filterContent;
	private SearchButtonsLayout searchButtonsLayout;
	private OwnerEmailTableViewImpl ownerEmailTableViewImpl;
	
	public OwnerEmailSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VKupciEmail kupciEmailFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciEmailFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VKupciEmail kupciEmailFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciEmailFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciEmail.class, kupciEmailFilterData);
		kupciEmailFilterFieldCreator = new FieldCreator<>(VKupciEmail.class, kupciEmailFilterForm, dataSourceMap, 
				getPresenterEventBus(), kupciEmailFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Five columns: the six e-mail fields fill the first row and the first cell of the second,
		// and optional owner filters continue from the next free cell.
		filterContent = new GridLayout(5, 2);
		filterContent.setSpacing(true);

		Component datumPosiljanjaOdField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailDatumPosiljanjaOd");
		Component datumPosiljanjaDoField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailDatumPosiljanjaDo");
		Component emailZadevaField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailZadeva");
		Component emailTekstField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailTekst");
		Component emailStatusField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailStatus");
		Component emailPosiljateljField = kupciEmailFilterFieldCreator.createComponentByPropertyID("emailPosiljatelj");

		filterContent.addComponents(datumPosiljanjaOdField, datumPosiljanjaDoField, emailZadevaField, emailTekstField, emailStatusField,
				emailPosiljateljField);
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(filterContent, 
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));

		// The buttons go under the filters; the table, added later, ends up below them.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void addKupciIdMemberFilter() {
		// Each add filter call creates one bound field and places it in the next free grid cell,
		// so the call order sets their positions.
		Component idMemberField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciIdMember");
		filterContent.addComponent(idMemberField);
	}
	
	@Override
	public void addKupciPriimekFilter() {
		Component priimekField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
		filterContent.addComponent(priimekField);
	}
	
	@Override
	public void addKupciImeFilter() {
		Component imeField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciIme");
		filterContent.addComponent(imeField);
	}

	@Override
	public void addKupciManagerFilter() {
		Component kupciManagerField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciManager");
		filterContent.addComponent(kupciManagerField);
	}

	@Override
	public void addKupciVrstaFilter() {
		Component kupciVrstaField = kupciEmailFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		filterContent.addComponent(kupciVrstaField);
	}
	
	@Override
	public OwnerEmailTablePresenter addOwnerEmailTable(ProxyData proxyData, Class<?> callerClass, VKupciEmail kupciEmailFilterData) {
		// A new bus per table keeps table view clicks apart from this window's presenter bus; the
		// table presenter is given both buses.
		EventBus localEventBus = new EventBus();
		this.ownerEmailTableViewImpl = new OwnerEmailTableViewImpl(localEventBus, getProxy());
		OwnerEmailTablePresenter ownerEmailTablePresenter = new OwnerEmailTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				ownerEmailTableViewImpl, callerClass, kupciEmailFilterData);
		// Only the table component is placed here; the table view itself is kept for subclasses
		// such as the manager view, which reach its navigation bar.
		getLayout().addComponent(ownerEmailTableViewImpl.getLazyCustomTable());
		
		return ownerEmailTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		kupciEmailFilterForm.getField("emailDatumPosiljanjaOd").setValue(null);
		kupciEmailFilterForm.getField("emailDatumPosiljanjaDo").setValue(null);
		kupciEmailFilterForm.getField("emailZadeva").setValue(null);
		kupciEmailFilterForm.getField("emailTekst").setValue(null);
		kupciEmailFilterForm.getField("emailStatus").setValue(null);
		kupciEmailFilterForm.getField("emailPosiljatelj").setValue(null);
		if(kupciEmailFilterForm.getField("kupciIdMember") != null) {
			kupciEmailFilterForm.getField("kupciIdMember").setValue(null);
		}
		if(kupciEmailFilterForm.getField("kupciPriimek") != null) {
			kupciEmailFilterForm.getField("kupciPriimek").setValue(null);
		}
		if(kupciEmailFilterForm.getField("kupciIme") != null) {
			kupciEmailFilterForm.getField("kupciIme").setValue(null);
		}
		if(kupciEmailFilterForm.getField("kupciManager") != null) {
			kupciEmailFilterForm.getField("kupciManager").setValue(null);
		}
		if(kupciEmailFilterForm.getField("kupciVrsta") != null) {
			kupciEmailFilterForm.getField("kupciVrsta").setValue(null);
		}
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Lets Enter trigger the search; removeSearchButtonClickShortcut undoes it.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	/**
	 * Null until addOwnerEmailTable has run.
	 */
	public OwnerEmailTableViewImpl getOwnerEmailTableView() {
		return ownerEmailTableViewImpl;
	}
}
