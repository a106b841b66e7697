/*
 * Renders the sublease dialog as a Vaadin window whose fields are bound through a BeanFieldGroup
 * to the presenter's bean and created by a FieldCreator from property ids. The search links, the
 * owner row double-click and the cancel, delete and confirm buttons are all tied to the presenter
 * event bus, so the presenter reacts to them without holding component references. init must run
 * before any field or button setter, because the form, the field creator and the button layout are
 * created there. The search windows are kept in fields so a later selection can close them.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthSubleaseFormViewImpl extends BaseViewWindowImpl implements BerthSubleaseFormView{

	/**
	 * Created in init; the setters look fields up here by property id, so those ids must match the
	 * ones created in initLayout.
	 */
	private BeanFieldGroup<BerthSublease> berthSubleaseForm;
	private FieldCreator<BerthSublease> berthSubleaseFieldCreator;

	/**
	 * Set only when a search window is opened; it stays null until then, which the close methods
	 * check.
	 */
	private Window berthSearchView;
	private Window ownerSearchView;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public BerthSubleaseFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(BerthSublease berthSublease, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(berthSublease, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator receives the presenter's data source map so the idCards field can list the
	 * offered payment types.
	 */
	private void initFormsAndFieldCreators(BerthSublease berthSublease, Map<String, ListDataSource<?>> dataSourceMap) {
		berthSubleaseForm = getProxy().getWebUtilityManager().createFormForBean(BerthSublease.class, berthSublease);
		berthSubleaseFieldCreator = new FieldCreator<BerthSublease>(BerthSublease.class, berthSubleaseForm, dataSourceMap, getPresenterEventBus(), berthSublease, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Grid of 2 columns by 4 rows: berth at row 0 column 0, owner in row 1 spanning both columns,
	 * date from and date to in row 2, payment type at row 3 column 0; the buttons sit below the
	 * grid.
	 */
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		Component dateFromField = berthSubleaseFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = berthSubleaseFieldCreator.createComponentByPropertyID("dateTo");
		Component idCardsField = berthSubleaseFieldCreator.createComponentByPropertyID("idCards");
		
		int row = 0;
		contentGrid.addComponent(getBerthLayout(), 0, row);
		row++;
		contentGrid.addComponent(getOwnerLayout(), 0, row, 1, row);
		row++;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		row++;
		contentGrid.addComponent(idCardsField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * Pairs the berth field with a search link that posts ShowBerthSearchViewEvent on the
	 * presenter bus; the link is aligned to the bottom of the row.
	 */
	private HorizontalLayout getBerthLayout() {
		Component berthField = berthSubleaseFieldCreator.createComponentByPropertyID("berth");
		berthField.setWidth(111f, Sizeable.Unit.POINTS);
			
		SearchButton berthSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new BerthEvents.ShowBerthSearchViewEvent());
		
		HorizontalLayout berthLayout = new HorizontalLayout();
        berthLayout.setSpacing(true);
        berthLayout.addComponents(berthField, berthSearchButton);
        berthLayout.setComponentAlignment(berthSearchButton, Alignment.BOTTOM_LEFT);
        return berthLayout;
	}
	
	/**
	 * Built like the berth row but wider, and a double-click anywhere in the row asks for the
	 * owner info window.
	 */
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = berthSubleaseFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(246f, Sizeable.Unit.POINTS);
			
		SearchButton ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerSearchViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
        ownerLayout.setSpacing(true);
        ownerLayout.addComponents(ownerField, ownerSearchButton);
        ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
        ownerLayout.addLayoutClickListener(ownerLayoutClickListener);
        return ownerLayout;
	}
	
	/**
	 * Created with the instance, so it already exists when getOwnerLayout attaches it; single
	 * clicks are ignored.
	 */
	LayoutEvents.LayoutClickListener ownerLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if(event.isDoubleClick()){
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent());
			}
		}
	};
	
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
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setBerthFieldEnabled(boolean enabled) {
		berthSubleaseForm.getField("berth").setEnabled(enabled);
	}
	
	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		berthSubleaseForm.getField("owner").setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setBerthFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthSubleaseForm.getField("berth"));
	}
	
	@Override
	public void setOwnerFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthSubleaseForm.getField("owner"));
	}
	
	@Override
	public void setDateFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthSubleaseForm.getField("dateFrom"));
	}
	
	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthSubleaseForm.getField("dateTo"));
	}
	
	/**
	 * The berth field must be a TextField for this cast to succeed; the same holds for the owner
	 * field below.
	 */
	@Override
	public void setBerthFieldValue(String value) {
		((TextField)berthSubleaseForm.getField("berth")).setValue(value);
	}
	
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField)berthSubleaseForm.getField("owner")).setValue(value);
	}

	/**
	 * Uses an empty Nnpomol as the second filter; the returned window is kept so
	 * closeBerthSearchView can close it after a selection.
	 */
	@Override
	public void showBerthSearchView(Nnprivez nnprivezFilterData) {
		berthSearchView = getProxy().getViewShower().showBerthSearchView(getPresenterEventBus(), nnprivezFilterData, new Nnpomol());
	}
	
	/**
	 * Does nothing if no berth search window has been opened yet.
	 */
	@Override
	public void closeBerthSearchView() {
		if(Objects.nonNull(berthSearchView)){
			berthSearchView.close();
		}
	}

	/**
	 * The returned window is kept so closeOwnerSearchView can close it after a selection.
	 */
	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);
	}
	
	@Override
	public void closeOwnerSearchView() {
		if(ownerSearchView != null){
			ownerSearchView.close();
		}
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika){
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

}
