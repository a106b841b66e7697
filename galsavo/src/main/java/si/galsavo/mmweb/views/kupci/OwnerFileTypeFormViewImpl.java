/*
 * Shows a form window for one owner file type, bound to the entity passed to init, with cancel,
 * delete and confirm buttons whose clicks are posted to the presenter event bus. init must run
 * first: it creates the bean field group and a field creator over the entity, then builds the
 * fields from that creator and places them on the grid. The setters for required marks, enabled
 * state and delete button visibility look up fields or buttons created there, so they work only
 * after init. Warnings and errors are passed to the window manager together with the presenter
 * bus, while notifications are passed without it.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window implementation of the owner file type form, laid out on a two-column grid of three rows.
 */
public class OwnerFileTypeFormViewImpl extends BaseViewWindowImpl implements OwnerFileTypeFormView {

	/**
	 * Created in init; the setters below fetch fields from it by property id.
	 */
	private BeanFieldGroup<NndatotekeKupcevVrsta> nndatotekeKupcevVrstaForm;
	private FieldCreator<NndatotekeKupcevVrsta> nndatotekeKupcevVrstaFieldCreator;
	
	/**
	 * Set in initLayout, so setDeleteButtonVisible fails if it is called before init.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public OwnerFileTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The extra -1 argument is passed to the base window unchanged.
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(NndatotekeKupcevVrsta nndatotekeKupcevVrsta, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout, which builds every component through it.
		initFormsAndFieldCreators(nndatotekeKupcevVrsta, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NndatotekeKupcevVrsta nndatotekeKupcevVrsta, Map<String, ListDataSource<?>> dataSourceMap) {
		nndatotekeKupcevVrstaForm = getProxy().getWebUtilityManager().createFormForBean(NndatotekeKupcevVrsta.class, nndatotekeKupcevVrsta);
		nndatotekeKupcevVrstaFieldCreator = new FieldCreator<>(NndatotekeKupcevVrsta.class, nndatotekeKupcevVrstaForm, dataSourceMap, getPresenterEventBus(), nndatotekeKupcevVrsta, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		// Two columns and three rows cover the code, the two descriptions and the portal flag.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component sifraField = nndatotekeKupcevVrstaFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nndatotekeKupcevVrstaFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nndatotekeKupcevVrstaFieldCreator.createComponentByPropertyID("interniOpis");
		Component showInPortalField = nndatotekeKupcevVrstaFieldCreator.createComponentByPropertyID("showInPortal");
		
		// The row counter gives sifra (0,0), opis (0,1), interniOpis (1,1) and showInPortal (0,2),
		// leaving cells (1,0) and (1,2) empty.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		
		row++;
		contentGrid.addComponent(showInPortalField, 0, row);
		contentGrid.setComponentAlignment(showInPortalField, Alignment.BOTTOM_LEFT);
		
		// The button types are listed as cancel, delete, confirm; the presenter subscribes to the
		// matching click events on the shared bus.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// The delete button is enabled here. Whether it appears is decided separately by
		// setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		// Buttons go below the grid. Their clicks are posted to the presenter event bus.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// The presenter calls this with the message of a CheckException, and the window stays
		// open.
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
		// Called by the presenter after a cancel, a delete or a successful save.
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		// The presenter calls both required setters right after init, once the fields exist.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nndatotekeKupcevVrstaForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nndatotekeKupcevVrstaForm.getField("opis"));
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// The presenter passes true only in insert mode, so an existing type's code stays
		// read-only.
		nndatotekeKupcevVrstaForm.getField("sifra").setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

}
