/*
 * Codes for modification rule types, returned by getRuleTypeEnum and used as tabu list keys.
 */
package ralrobex.modificationrules.gringo;

public enum ModificationRuleTypeEnum {
  RDP,
  RDC,
  RDF,
  LDB,
  LDH,
  LAD,
  LRD,
  LAS,
  LRS,
  LRP,
  LRC,
  ARO,
  ATV,
  ATA,
  ATW,
  TST,
  TVC,
  TRV,
  TCV,
  TRC,
  SDN,
  SSN,



  LDA,
  
  TODO
}
