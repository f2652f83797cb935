package opus.domain.cash;

public class ChecksData {

}
