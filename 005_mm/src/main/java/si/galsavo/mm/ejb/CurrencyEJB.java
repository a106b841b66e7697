package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.Nnvalute;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CurrencyEJB extends BaseEJB {

	public List<Nnvalute> getAllActiveCurrencies() {
		return TailSupport.all(em, Nnvalute.class, true);
	}
}
