/*
 * Pairs one label id with its list of pass-rule label details, with Lombok @Data generating the
 * accessors.
 */
package cn.lansatec.elevator.device.result;

import cn.lansatec.elevator.passrule.dto.AcsPassRuleLabelResultDto;
import lombok.Data;

import java.util.List;

@Data
public class AcsLabelElevatorResult {

    private String labelId;

    private List<AcsPassRuleLabelResultDto> details;
}
