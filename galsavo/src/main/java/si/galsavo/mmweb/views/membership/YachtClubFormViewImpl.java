/*
 * Vaadin window for editing a YachtClub. init binds a field group to the record and lays the
 * fields out in a two-column grid, with an article row holding a read-only name plus search and
 * delete links, followed by confirm and cancel buttons. Buttons and links post events on the
 * presenter bus, and the presenter answers them through the field-by-id methods here. Those
 * methods read the field group, so they must be called only after init.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class YachtClubFormViewImpl extends BaseViewWindowImpl implements YachtClubFormView {

	/**
	 * Created in init, so it is null before init runs.
	 */
	private BeanFieldGroup<YachtClub> yachtClubForm;
	private FieldCreator<YachtClub> yachtClubFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public YachtClubFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(YachtClub yachtClub, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(yachtClub, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(YachtClub yachtClub, Map<String, ListDataSource<?>> dataSourceMap) {
		yachtClubForm = getProxy().getWebUtilityManager().createFormForBean(YachtClub.class, yachtClub);
		// Takes the field group just built, so the creator can only be made after
		// createFormForBean has returned.
		yachtClubFieldCreator = new FieldCreator<>(YachtClub.class, yachtClubForm, dataSourceMap, getPresenterEventBus(), 
				yachtClub, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A grid of 2 columns by 7 rows. Rows 0 and 1 span both columns (service, then the article
		// row), rows 2 to 5 hold field pairs, and row 6 holds the active flag in column 0.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());
		Component storitevField = yachtClubFieldCreator.createComponentByPropertyID("storitev");
		storitevField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component idGrupaField = yachtClubFieldCreator.createComponentByPropertyID("idGrupa");
		Component idCategoryField = yachtClubFieldCreator.createComponentByPropertyID("idCategory");
		Component vrstaField = yachtClubFieldCreator.createComponentByPropertyID("vrsta");
		Component plovilaVrstaField = yachtClubFieldCreator.createComponentByPropertyID("plovilaVrsta");
		Component popustField = yachtClubFieldCreator.createComponentByPropertyID("popust");
		Component discountPurposeField = yachtClubFieldCreator.createComponentByPropertyID("discountPurpose");
		Component amountField = yachtClubFieldCreator.createComponentByPropertyID("amount");
		Component taxExemptPercentageField = yachtClubFieldCreator.createComponentByPropertyID("taxExemptPercentage");
		Component activeField = yachtClubFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		// addComponent with column 0 to 1 on the same row spans the component across both columns.
		contentGrid.addComponent(storitevField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(getMaterialLayout(), 0, row, 1, row);
		row++;
		contentGrid.addComponent(idGrupaField,0, row);
		contentGrid.addComponent(idCategoryField,1, row);
		row++;
		contentGrid.addComponent(vrstaField,0, row);
		contentGrid.addComponent(plovilaVrstaField,1, row);
		row++;
		contentGrid.addComponent(popustField, 0, row);
		contentGrid.addComponent(discountPurposeField, 1, row);
		row++;
		contentGrid.addComponent(amountField, 0, row);
		contentGrid.addComponent(taxExemptPercentageField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The confirm and cancel clicks from these buttons go to the presenter bus.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * Builds the article row. The search link posts ShowWarehouseArticleSearchViewEvent and the
	 * delete link posts DeleteWarehouseArticleEvent, both on the presenter bus, where the form
	 * presenter opens the search or clears the article.
	 */
	private HorizontalLayout getMaterialLayout() {
		Component articleNameField = yachtClubFieldCreator.createComponentByPropertyID("articleName");
		// A fixed width of 220 points for the article name. The links are aligned to the bottom of
		// the row so they line up with the field.
		articleNameField.setWidth(220, Sizeable.Unit.POINTS);

		SearchButton searchMaterialButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), 
				new WarehouseEvents.ShowWarehouseArticleSearchViewEvent());
		DeleteButton deleteMaterialButton = getProxy().getWebUtilityManager().createDeleteButtonLink(getPresenterEventBus(), 
				new WarehouseEvents.DeleteWarehouseArticleEvent());
		
		HorizontalLayout materialLayout = new HorizontalLayout();
		materialLayout.setSpacing(true);
		materialLayout.addComponents(articleNameField, searchMaterialButton, deleteMaterialButton);
		materialLayout.setComponentAlignment(searchMaterialButton, Alignment.BOTTOM_LEFT);
		materialLayout.setComponentAlignment(deleteMaterialButton, Alignment.BOTTOM_LEFT);
		return materialLayout;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);		
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setPopustInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(yachtClubForm.getField("popust"));
	}
	
	/**
	 * The id must name a field bound as a TextField; any other field type fails the cast. The form
	 * presenter uses this method for articleName.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField)yachtClubForm.getField(id)).setValue(value);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		yachtClubForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli articleFilterData) {
		// Passes this window's presenter bus to the search view, and returns the search presenter
		// so the caller can close the search later.
		return getProxy().getViewShower().showWarehouseArticleSearchView(getPresenterEventBus(), articleFilterData);
	}
}
