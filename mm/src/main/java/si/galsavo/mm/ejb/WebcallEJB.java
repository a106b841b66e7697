/*
 * Marks web calls as completed and reads their parameters. Every completion goes through complete,
 * which looks the call up by id, optionally overwrites the first and second return ids, and sets
 * the status to COMPLETED. A missing id or row makes it return without any change. The parameter
 * lookups all start from getAllWebCallParametersForWebCall, which returns parameters in id order,
 * and filter or convert that list in memory, so "first" always means the lowest parameter id.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class WebcallEJB extends BaseEJB {

	private static final String COMPLETED = "COMPLETED";

	/**
	 * The fill flags separate "leave as stored" from "overwrite". For example,
	 * fillSecondIdAndCompleteWebcall passes fill1 false, so returnId1 keeps its stored value and
	 * only returnId2 changes.
	 */
	private void complete(Long idWebCall, String returnId1, String returnId2, boolean fill1, boolean fill2) {
		WebCall webCall = idWebCall == null ? null : em.find(WebCall.class, idWebCall);
		if (webCall == null) {
			return;
		}
		if (fill1) {
			webCall.setReturnId1(returnId1);
		}
		if (fill2) {
			webCall.setReturnId2(returnId2);
		}
		// The status goes through EntitySupport.set, not a setter on the entity.
		EntitySupport.set(em, webCall, "status", COMPLETED);
	}

	public void completeWebcall(Long idWebCall) {
		complete(idWebCall, null, null, false, false);
	}

	public void fillFirstIdAndCompleteWebcall(Long idWebCall, String returnId1) {
		complete(idWebCall, returnId1, null, true, false);
	}

	public void fillSecondIdAndCompleteWebcall(Long idWebCall, String returnId2) {
		complete(idWebCall, null, returnId2, false, true);
	}

	public void fillFirstAndSecondIdAndCompleteWebcall(Long idWebCall, String returnId1, String returnId2) {
		complete(idWebCall, returnId1, returnId2, true, true);
	}

	/**
	 * Clears all three return ids. returnId3 is nulled here, then complete is called with both
	 * flags true and null values, which nulls returnId1 and returnId2. Inside one persistence
	 * context, both finds yield the same managed instance.
	 */
	public void resetReturnValuesAndCompleteWebCall(MarinaProxy marinaProxy, Long idWebCall) {
		WebCall webCall = idWebCall == null ? null : em.find(WebCall.class, idWebCall);
		if (webCall != null) {
			webCall.setReturnId3(null);
		}
		complete(idWebCall, null, null, true, true);
	}

	public List<WebCallParam> getAllWebCallParametersForWebCall(Long idWebCall) {
		return em.createQuery("SELECT p FROM WebCallParam p WHERE p.idWebCall = :id ORDER BY p.id", WebCallParam.class).setParameter("id", idWebCall)
				.getResultList();
	}

	public List<WebCallParam> getAllWebCallParametersForWebCallByStringValue(Long idWebCall, String stringValue, Boolean exact) {
		List<WebCallParam> list = new ArrayList<>();
		for (WebCallParam param : getAllWebCallParametersForWebCall(idWebCall)) {
			String value = param.getStringValue();
			// A null on either side never matches. When exact is FALSE, a case-insensitive
			// substring match is used; when it is null or TRUE, case-insensitive equality is used.
			// For example, the value "Berth 12" with the search "berth" matches only when exact is
			// FALSE.
			if (value != null && stringValue != null
					&& (Boolean.FALSE.equals(exact) ? value.toUpperCase().contains(stringValue.toUpperCase()) : value.equalsIgnoreCase(stringValue))) {
				list.add(param);
			}
		}
		return list;
	}

	public List<WebCallParam> getAllWebCallParametersForWebCallByStringValue2(Long idWebCall, String stringValue2) {
		List<WebCallParam> list = new ArrayList<>();
		for (WebCallParam param : getAllWebCallParametersForWebCall(idWebCall)) {
			// A null stringValue2 argument matches nothing, because equalsIgnoreCase(null) is
			// false.
			if (param.getStringValue2() != null && param.getStringValue2().equalsIgnoreCase(stringValue2)) {
				list.add(param);
			}
		}
		return list;
	}

	public Long getLongWebCallParameterForWebCall(Long idWebCall) {
		for (WebCallParam param : getAllWebCallParametersForWebCall(idWebCall)) {
			// Parameters without a number are skipped; null comes back when none has one.
			if (param.getNumberValue() != null) {
				return param.getNumberValue().longValue();
			}
		}
		return null;
	}

	public Long getLongWebCallParameterForWebCallByStringValue2(Long idWebCall, String stringValue2) {
		List<Long> values = getLongWebCallValuesFromParameterList(getAllWebCallParametersForWebCallByStringValue2(idWebCall, stringValue2));
		// Keeps only matching parameters that carry a number and takes the one with the lowest id,
		// or null if there are none.
		return values.isEmpty() ? null : values.get(0);
	}

	public List<Long> getLongWebCallValuesFromParameterList(List<WebCallParam> params) {
		List<Long> values = new ArrayList<>();
		for (WebCallParam param : params) {
			if (param.getNumberValue() != null) {
				values.add(param.getNumberValue().longValue());
			}
		}
		return values;
	}

	public List<String> getString2WebCallValuesFromParameterList(List<WebCallParam> params) {
		List<String> values = new ArrayList<>();
		for (WebCallParam param : params) {
			if (param.getStringValue2() != null) {
				values.add(param.getStringValue2());
			}
		}
		return values;
	}
}
