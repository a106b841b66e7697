/*
 * Drives the add or edit form for an IssueDocTrafficTemplate, where a null id means insert. The
 * constructor fills defaults, initializes the view, derives values from the article and marks
 * fields as required, read-only or visible. Only then does it set viewInitialized, so field change
 * events fired during that setup are ignored. Picking an article from a search window copies its
 * data into the form and entity, and a later quantity, discount or margin change recomputes the
 * amount from the article's price and tax rate. Confirm saves through the EJB and delete marks the
 * record deleted; both close the view and post a success event on the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WarehouseDocumentTrafficTemplateFormPresenter extends BasePresenter {

	private WarehouseDocumentTrafficTemplateFormView view;
	private IssueDocTrafficTemplate warehouseDocumentTrafficTemplate;
	private VSArtikli selectedArticle;
	/**
	 * Fixed at construction from whether the entity has an id; it decides the caption, the
	 * defaults, the delete button's visibility and the id cleared before saving.
	 */
	private boolean insertOperation;
	
	/**
	 * Guards the field change handler so events raised while init fills the view do not run
	 * refreshZnesek.
	 */
	private boolean viewInitialized = false;
	
	/**
	 * Set when the article search opens; the table click handler closes that window through it, so
	 * it assumes the search was shown first.
	 */
	private WarehouseArticleSearchPresenter warehouseArticleSearchPresenter;

	public WarehouseDocumentTrafficTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseDocumentTrafficTemplateFormView view, IssueDocTrafficTemplate warehouseDocumentTrafficTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.warehouseDocumentTrafficTemplate = warehouseDocumentTrafficTemplate;
		insertOperation = warehouseDocumentTrafficTemplate.getId() == null;
		viewInitialized = false;
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults go into the entity before view.init so the form shows them; the calculated
		// values come after init because they write into the view's fields.
		setDefaultValues();
		view.init(warehouseDocumentTrafficTemplate, null);
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		// Yields, for example, the translations of MATERIAL_NS and TEMPLATE_NS joined by "/", then
		// " - " and the INSERT_V or EDIT_V translation.
		String caption = getProxy().getTranslation("MATERIAL_NS") + "/" + getProxy().getTranslation("TEMPLATE_NS") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		// Only inserts get defaults, and even then only a blank invoice or a null status is
		// filled, so values already present are kept.
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(warehouseDocumentTrafficTemplate.getInvoice())) {
			warehouseDocumentTrafficTemplate.setInvoice(YesNoKey.YES.engVal());
		}
		if(warehouseDocumentTrafficTemplate.getStatus() == null) {
			warehouseDocumentTrafficTemplate.setStatus(IssueDocTrafficTemplate.Status.ACTIVE.getCode());
		}
	}

	private void setCalculatedValues() {
		if(warehouseDocumentTrafficTemplate.getIdArtikel() != null) {
			// Looks up the stored article so the edit form shows its name, unit and tax rate; it
			// also sets selectedArticle, which refreshZnesek needs to compute an amount.
			VSArtikli article = getEjbProxy().getUtils().findEntity(VSArtikli.class, warehouseDocumentTrafficTemplate.getIdArtikel());
			this.selectedArticle = article;
			setCalculatedValuesFromArticle(article);
		}
	}

	private void setRequiredFields() {
		view.setArtikelNazivFieldInputRequired();
		view.setQuantityFieldInputRequired();
		view.setDiscountFieldInputRequired();
		view.setMarginFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		// These fields are filled only from the chosen article or by calculation, so the user
		// cannot edit them.
		view.setArtikelNazivFieldEnabled(false);
		view.setArtikelNazivLongFieldEnabled(false);
		view.setPrometIdEnotaFieldEnabled(false);
		view.setPrometDavcnaStopnjaFieldEnabled(false);
		view.setPrometZnesekFieldEnabled(false);
	}

	private void setFieldsVisibility() {
		view.setDeleteWarehouseDocumentTrafficTemplateButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// All three inputs feed the amount, so each one triggers the same recalculation, and other
		// properties are ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "quantity")) {
			refreshZnesek();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "discount")) {
			refreshZnesek();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "margin")) {
			refreshZnesek();
		} 
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}	

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// In insert mode the EJB always receives a null id, whatever the entity holds at
				// this point.
				warehouseDocumentTrafficTemplate.setId(null);
			}
			// A CheckException skips the notification, the close and the event, leaving the form
			// open with a warning so the user can correct the input.
			getEjbProxy().getWarehouseDocumentTrafficTemplate().checkAndInsertOrUpdateWarehouseDocumentTrafficTemplate(
					getProxy().getMarinaProxy(), warehouseDocumentTrafficTemplate);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new WarehouseEvents.WarehouseDocumentTrafficTemplateWriteToDBSuccessEvent().setEntity(warehouseDocumentTrafficTemplate));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleSearchViewEvent event) {
		// Opens the search with an empty VSArtikli and keeps the returned presenter so an article
		// click can close that window.
		warehouseArticleSearchPresenter = view.showWarehouseArticleSearchView(new VSArtikli());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean() == null) {
			return;
		}
		// Holds when the clicked table's class is VSArtikli or a supertype of it; clicks from
		// other tables fall through.
		if(event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			warehouseArticleSearchPresenter.getWarehouseArticleSearchView().closeView();
			doActionOnArikelSelect((VSArtikli) event.getSelectedBean());
		}
	}
	
	private void doActionOnArikelSelect(VSArtikli artikel) {
		selectedArticle = artikel;
		warehouseDocumentTrafficTemplate.setIdArtikel(artikel.getIdArtikel());
		// A new article resets quantity to 1 and discount and margin to 0, and the refreshZnesek
		// at the end computes the amount with these values.
		setQuantityValue(BigDecimal.ONE);
		setDiscountValue(BigDecimal.ZERO);
		setMarginValue(BigDecimal.ZERO);
		setCalculatedValuesFromArticle(artikel);
	}

	private void setQuantityValue(BigDecimal quantity) {
		// Each of these setters updates both the view field and the entity so the two stay in
		// step.
		view.setQuantityFieldValue(quantity);
		warehouseDocumentTrafficTemplate.setQuantity(quantity);
	}
	
	private void setDiscountValue(BigDecimal discount) {
		view.setDiscountFieldValue(discount);
		warehouseDocumentTrafficTemplate.setDiscount(discount);
	}
	
	private void setMarginValue(BigDecimal margin) {
		view.setMarginFieldValue(margin);
		warehouseDocumentTrafficTemplate.setMargin(margin);
	}
	
	private void setCalculatedValuesFromArticle(VSArtikli article) {
		view.setArtikelNazivFieldValue(article.getNaziv());
		view.setArtikelNazivLongFieldValue(article.getNaziv1());
		view.setPrometIdEnotaFieldValue(article.getIdEnota());
		setPrometDavcnaStopnjaValue(article.getDavStopnja());
		refreshZnesek();
	}
	
	private void setPrometDavcnaStopnjaValue(BigDecimal davStopnja) {
		view.setPrometDavcnaStopnjaFieldValue(davStopnja);
		warehouseDocumentTrafficTemplate.setPrometDavcnaStopnja(davStopnja);
	}
	
	private void refreshZnesek() {
		if(Objects.nonNull(selectedArticle)) {
			// A null quantity counts as zero, while discount and margin are passed as they are;
			// the result is then rounded for the home currency.
			BigDecimal znesek = CommonUtils.calculateFinalPrice(selectedArticle.getCenaMp(),
					NumberUtils.zeroIfNull(warehouseDocumentTrafficTemplate.getQuantity()),
					warehouseDocumentTrafficTemplate.getDiscount(), warehouseDocumentTrafficTemplate.getMargin(),
					selectedArticle.getDavStopnja());
			znesek = getEjbProxy().getCurrency().roundAmountForHomeCurrency(znesek);
			setPrometZnesekValue(znesek);
		} else {
			// With no article chosen, the amount is zero.
			setPrometZnesekValue(BigDecimal.ZERO);
		}
	}

	private void setPrometZnesekValue(BigDecimal znesek) {
		view.setPrometZnesekFieldValue(znesek);
		warehouseDocumentTrafficTemplate.setPrometZnesek(znesek);
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Uses the stored id; the delete button is shown only for existing records, which have
		// one.
		getEjbProxy().getWarehouseDocumentTrafficTemplate().markWarehouseDocumentTrafficTemplateAsDeleted(
				getMarinaProxy(), warehouseDocumentTrafficTemplate.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseDocumentTrafficTemplateDeleteFromDBSuccessEvent().setEntity(warehouseDocumentTrafficTemplate));
	}
}
