package opus.domain.cash;

public class MedsPago {

}
