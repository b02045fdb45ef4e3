/*
 * Pairs one person id with the zone results (AcsPassRuleImageResultDto) linked to that person;
 * zoneList has no default value, so getZoneList returns null until setZoneList is called.
 */
package cn.lansatec.elevator.passrule.dto;

import java.util.List;

/**
 * @description: 动线与人员关系
 */
public class AcsPassRulePersonListResultDto {
    
    private String personId;
    
    private List< AcsPassRuleImageResultDto > zoneList;
    
    public String getPersonId() {
        return personId;
    }
    
    public void setPersonId( String personId ) {
        this.personId = personId;
    }
    
    public List< AcsPassRuleImageResultDto > getZoneList() {
        return zoneList;
    }
    
    public void setZoneList( List< AcsPassRuleImageResultDto > zoneList ) {
        this.zoneList = zoneList;
    }
}
